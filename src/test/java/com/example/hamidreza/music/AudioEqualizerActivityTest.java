/*
 * Opens the equalizer screen the way the player's EQ button does: MainActivity starts, its player
 * control opens View_Mp, and EQ(null) yields the screen's intent. A real EqService instance is
 * created, and its binder is registered for any bind to EqService. open() orders the setup: the
 * screen is created, the service's start command is delivered, the device's equalizer parameters
 * are set, and only then does the connection arrive on idle. The tests check slider ranges and
 * levels, the on/off switch, the two knobs and the microphone permission.
 */
package com.example.hamidreza.music;

import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.media.audiofx.Equalizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** The equalizer screen as View_Mp's EQ button opens it, bound to the real EqService. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AudioEqualizerActivityTest {

    /** Band b's slider and label, b = 0..4. */
    private static final int[] SLIDERS = {R.id.seekBar5, R.id.seekBar3, R.id.seekBar2, R.id.seekBar1, R.id.seekBar0};
    /**
     * Label b belongs to slider b, both for band b.
     */
    private static final int[] LABELS = {R.id.textView4, R.id.textView3, R.id.textView2, R.id.textView1, R.id.textView0};
    /**
     * Centre frequencies in milliHertz. The screen labels band b with FREQS[b] / 1000 + " Hz", so
     * 60000 becomes "60 Hz".
     */
    private static final int[] FREQS = {60000, 230000, 910000, 3600000, 14000000};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The service whose effects the tests read directly through its package fields.
     */
    private EqService eq;
    private Intent eqIntent;
    /**
     * open() overwrites this, so the pause and stop at the end of the microphone test act on the
     * second screen opened.
     */
    private ActivityController<AudioEqualizerActivity> screen;

    @Before
    public void openPlayer() throws Exception {
        // startApp resets MainActivity's static playback state and loads the songs before the app
        // starts.
        MainActivity main = Device.startApp();
        main.findViewById(R.id.player).performClick();
        View_Mp player = Robolectric.buildActivity(View_Mp.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Calls the EQ button's handler directly. The screen's intent is then taken from the
        // player's started activities.
        player.EQ(null);
        eqIntent = shadowOf(player).getNextStartedActivity();
        // Only created, not started: onStartCommand arrives later through deliverStart, once the
        // screen has asked for the start.
        eq = Robolectric.buildService(EqService.class).create().get();
        // The binder is made once here. Its methods read eq's fields on each call, so they reach
        // the effects that a later onStartCommand creates.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, EqService.class), eq.onBind(new Intent(app, EqService.class)));
    }

    /** Creates the screen, delivers its start command to the service, then (on idle) its connection. */
    private AudioEqualizerActivity open() {
        // create() runs the screen's onCreate, which must start EqService, because deliverStart
        // asserts that the next started service is EqService.
        screen = Robolectric.buildActivity(AudioEqualizerActivity.class, eqIntent).create();
        // Builds the effects first; the device's parameters below need them to exist.
        deliverStart(1);
        // The device's equalizer: -15..15 dB, band b at 100 b - 200 mB.
        eq.mEqualizer.setParameter(new int[]{Equalizer.PARAM_LEVEL_RANGE}, new short[]{-1500, 1500});
        // Band levels run from -200 mB for band 0 to 200 mB for band 4. Slider progress is level +
        // 1500, so band 0 starts at 1300.
        for (short b = 0; b < 5; b++) {
            eq.mEqualizer.setParameter(new int[]{Equalizer.PARAM_CENTER_FREQ, b}, new int[]{FREQS[b]});
            eq.mEqualizer.setBandLevel(b, (short) (100 * b - 200));
        }
        screen.start().postCreate(null).resume().visible();
        // Idling delivers the posted service connection, so the screen reads the parameters set
        // above.
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    private void deliverStart(int startId) {
        // Each call takes the next queued start. In the switch test, the second call reads the
        // start that the switch sent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(EqService.class.getName(), started.getComponent().getClassName());
        // As Android's main thread does; ServiceController.startCommand would idle the looper too,
        // connecting the screen before the device's equalizer is set up.
        eq.onStartCommand(started, 0, startId);
    }

    private static void touch(View view, float x, float y) {
        // Sends only a down event. The knobs set their value from it, and on the switch it comes
        // before performClick.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void fillsSlidersAndLabelsFromTheService() {
        AudioEqualizerActivity screen = open();
        for (int b = 0; b < 5; b++) {
            SeekBar slider = screen.findViewById(SLIDERS[b]);
            assertEquals("band " + b, 3000, slider.getMax());
            assertEquals("band " + b, 100 * b - 200 + 1500, slider.getProgress());
            assertEquals(FREQS[b] / 1000 + " Hz", ((TextView) screen.findViewById(LABELS[b])).getText().toString());
        }
    }

    @Test
    public void slidersSetTheirBandLevels() {
        AudioEqualizerActivity screen = open();
        for (int b = 0; b < 5; b++) {
            ((SeekBar) screen.findViewById(SLIDERS[b])).setProgress(500 * b + 250);
        }
        for (short b = 0; b < 5; b++) {
            assertEquals("band " + b, 500 * b + 250 - 1500, eq.mEqualizer.getBandLevel(b));
        }
    }

    @Test
    public void switchTurnsEffectsOffAndOn() {
        AudioEqualizerActivity screen = open();
        View sw = screen.findViewById(R.id.equalizer_switch);
        View overlay = screen.findViewById(R.id.ReleToch);
        assertTrue(eq.mEqualizer.getEnabled() && eq.mBassBoost.getEnabled() && eq.mVirtualizer.getEnabled());
        assertEquals(View.GONE, overlay.getVisibility());

        touch(sw, 1, 1);
        sw.performClick();
        deliverStart(2);
        assertFalse(eq.mEqualizer.getEnabled());
        assertFalse(eq.mBassBoost.getEnabled());
        assertFalse(eq.mVirtualizer.getEnabled());
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // The second click's start command is never delivered, so the equalizer, which only a
        // start command switches, is not checked. Bass boost and virtualizer must be back on
        // without it, along with the overlay hidden.
        touch(sw, 1, 1);
        sw.performClick();
        assertTrue(eq.mBassBoost.getEnabled());
        assertTrue(eq.mVirtualizer.getEnabled());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void knobsSetBassBoostAndVirtualizerStrength() {
        AudioEqualizerActivity screen = open();
        View bass = screen.findViewById(R.id.croller);
        View virtualizer = screen.findViewById(R.id.croller2);
        // The screen qualifiers in @Config give the knobs a size. The touch points are taken from
        // that size, so a zero size would make them meaningless.
        assertTrue(bass.getWidth() > 0 && bass.getHeight() > 0);
        touch(bass, bass.getWidth(), bass.getHeight() / 2f);                  // a quarter turn: 25
        touch(virtualizer, virtualizer.getWidth() / 2f, virtualizer.getHeight()); // a half turn: 50
        assertEquals(25, eq.mBassBoost.getRoundedStrength());
        assertEquals(50, eq.mVirtualizer.getRoundedStrength());
    }

    @Test
    public void microphoneRefusedClosesScreenGrantedRecords() throws Exception {
        AudioEqualizerActivity refused = open();
        PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        assertArrayEquals(new String[]{RECORD_AUDIO}, request.requestedPermissions);
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());

        AudioEqualizerActivity granted = open();
        request = shadowOf(granted).getLastRequestedPermission();
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        granted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(granted.isFinishing());
        Field recorder = AudioEqualizerActivity.class.getDeclaredField("audioRecord");
        recorder.setAccessible(true);
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, ((AudioRecord) recorder.get(granted)).getRecordingState());

        // Stopping the screen ends the recorder's thread.
        Field field = AudioEqualizerActivity.class.getDeclaredField("recordingThread");
        field.setAccessible(true);
        Thread thread = (Thread) field.get(granted);
        // Waits up to 200 × 10 ms, two seconds, for the thread to reach a waiting state, so the
        // stop below meets a thread that is already running its loop.
        for (int i = 0; i < 200 && thread.getState() != Thread.State.WAITING; i++) {
            Thread.sleep(10);
        }
        screen.pause().stop();
        // Waits up to two seconds for the thread to end after the screen stops.
        thread.join(2000);
        assertFalse(thread.isAlive());
    }
}
