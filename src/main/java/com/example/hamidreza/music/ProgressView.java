/*
 * Draws a ring with a progress arc over it and turns touches on the ring into progress values. The
 * stroke width sets the ring's thickness, its inset in the view and the width of the band that
 * accepts touches. onDraw sweeps 360·progress/max degrees clockwise from the top. onTouchEvent
 * maps a touch's angle, measured clockwise from the top, back to max·angle/360. A listener sees
 * start, then change, then stop for each gesture that begins on the ring.
 */
package com.example.hamidreza.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Circular seek bar around the cover: a ring with the arc of progress over max, clockwise from the
 * top. A touch on the ring moves the progress to the touch's angle.
 */
public class ProgressView extends View {

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(ProgressView circularSeekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(ProgressView seekBar);

        void onStopTrackingTouch(ProgressView seekBar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Six density-independent pixels in pixels, for example 18 px at density 3.
     */
    private final float stroke;
    private int max = 100;
    private int progress;
    private boolean tracking;
    private OnCircularSeekBarChangeListener listener;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x66FFFFFF);
        // progressPaint copies the track's style, width and antialiasing, then takes its own
        // colour.
        progressPaint.set(trackPaint);
        progressPaint.setColor(getResources().getColor(R.color.yellow));
    }

    /**
     * Progress is not clamped here. onDraw clamps the arc to max, and a max of 0 or less draws
     * only the track.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * A call from code reports fromUser as false, and the listener is still told.
     */
    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int progress, boolean fromUser) {
        this.progress = progress;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke keeps the outer half of the ring's stroke inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (max > 0) {
            // For example, progress 25 with max 100 sweeps 90 degrees, from -90 (the top) to 0
            // (the right).
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only a touch near the ring seeks; the cover inside it is left alone.
            float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
            // The accepted band reaches 3 strokes to each side of the ring, 36 dp in all with a 6
            // dp stroke.
            if (Math.abs(Math.hypot(dx, dy) - radius) > 3 * stroke) {
                // Refusing the down means this view gets no further events of the gesture, so
                // tracking stays false.
                return false;
            }
            tracking = true;
            if (listener != null) {
                listener.onStartTrackingTouch(this);
            }
        }
        // Moves and ups are dropped when their gesture's down missed the ring.
        if (!tracking) {
            return false;
        }
        if (action != MotionEvent.ACTION_CANCEL) {
            // 0 degrees at the top, growing clockwise.
            double angle = Math.toDegrees(Math.atan2(dx, -dy));
            // The down event reaches this line as well, so a tap jumps the progress straight to
            // the touched angle. The cast truncates toward zero.
            setProgress((int) (max * ((angle + 360) % 360) / 360), true);
        }
        // UP has already set the final progress above. CANCEL ends tracking without changing the
        // progress.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tracking = false;
            if (listener != null) {
                listener.onStopTrackingTouch(this);
            }
        }
        return true;
    }
}
