/*
 * Stand-in for com.sdsmdg.harjot.crollerTest.Croller, which no registry here serves: a small rotary
 * knob. A touch's angle, clockwise from the top, becomes a progress from 0 to 100 that is drawn as
 * an arc and reported to the listener.
 */
package com.sdsmdg.harjot.crollerTest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Croller extends View {

    public interface onProgressChangedListener {
        void onProgressChanged(int progress);
    }

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private onProgressChangedListener listener;

    /**
     * attrs only reaches View here, so the knob's own XML attributes (colours, max, label) do
     * nothing in this stub, unlike the library's Croller, which reads them.
     */
    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(onProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + 8, (getHeight() - size) / 2 + 8, (getWidth() + size) / 2 - 8, (getHeight() + size) / 2 - 8);
        paint.setColor(0xFF616161);
        canvas.drawOval(oval, paint);
        paint.setColor(0xFFFFC107);
        canvas.drawArc(oval, -90, 360f * progress / MAX, true, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        progress = (int) (MAX * ((angle + 360) % 360) / 360);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
        return true;
    }
}
