/*
 * Robolectric tests of View_Mp, the full player, opened from the very intent that a tap on
 * MainActivity's mini player starts, so it gets the same extras the app passes. Both screens share
 * MainActivity's static player state, so each check reads the full player's views and
 * MainActivity's fields together: assertSong compares the index, both titles, the saved Name path
 * and the duration with SONGS, and assertPlaying compares the play state with both play icons.
 * Time passes only through idle, which moves the main looper's virtual clock and with it the
 * shadow player's position.
 */
package com.example.hamidreza.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The full player as the mini player opens it, with the four songs of stubs/songs.csv. */
@RunWith(RobolectricTestRunner.class)
public class View_MpTest {

    /** Newest first, as the app lists them: line, path, duration in ms. */
    private static final String[][] SONGS = {
            {"Sunrise - Ava", "/sdcard/Music/sunrise.mp3", "185000"},
            {"River - Ben", "/sdcard/Music/river.mp3", "201000"},
            {"Night Drive - Cleo", "/sdcard/Download/night_drive.mp3", "174000"},
            {"Rain - Dara", "/sdcard/Download/rain.mp3", "192000"}};

    /**
     * Kept so a test can destroy the full player and check what still runs after it is gone.
     */
    private ActivityController<View_Mp> screen;
    private View_Mp mp;

    @Before
    public void open() throws Exception {
        MainActivity main = Device.startApp();
        main.findViewById(R.id.player).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(View_Mp.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent rather than a bare one, so View_Mp sees the extras the
        // mini player sends.
        screen = Robolectric.buildActivity(View_Mp.class, intent).setup();
        mp = screen.get();
    }

    @Test
    public void nextAndPreviousWhilePlayingOnlyAndWrapOnNext() {
        // rewind is the full player's play and pause button, as assertPlaying shows; previous and
        // next act only once it is playing.
        click(R.id.rewind);
        click(R.id.previous);
        assertSong(0);
        click(R.id.previous);
        // Previous at index 0 stays there; only next wraps round.
        assertSong(0);
        for (int i = 1; i <= 4; i++) {
            click(R.id.next);
            assertSong(i % 4);
        }
        click(R.id.next);
        click(R.id.rewind);
        // Paused again, so this next and the previous below leave index 1.
        click(R.id.next);
        assertSong(1);
        click(R.id.previous);
        assertSong(1);
        assertFalse(MainActivity.mpintro.isPlaying());
    }

    @Test
    public void playPausesAndResumesWithBothIconsInStep() {
        click(R.id.rewind);
        assertPlaying(true);
        idle(5000);
        click(R.id.rewind);
        assertPlaying(false);
        idle(3000);
        click(R.id.rewind);
        assertPlaying(true);
        idle(1000);
        // The 3 s spent paused don't count: 5000 + 1000 ms played gives 6000, within 100 ms.
        assertEquals(6000, MainActivity.mpintro.getCurrentPosition(), 100);
    }

    @Test
    public void likeTurnsOnWithToastAndOff() {
        ImageView like = mp.findViewById(R.id.like);
        like.performClick();
        assertEquals(R.mipmap.ic_like_choose, MainActivityTest.icon(like));
        assertEquals("به لیست علاقمندی ها  اضافه شد", ShadowToast.getTextOfLatestToast());
        like.performClick();
        assertEquals(R.mipmap.ic_like, MainActivityTest.icon(like));
    }

    @Test
    public void touchOnTheRingSeeksTouchInTheCentreDoesNot() {
        click(R.id.rewind);
        idle(2000);
        View ring = mp.findViewById(R.id.progress);
        assertTrue(ring.getWidth() > 0 && ring.getHeight() > 0);
        touch(ring, ring.getWidth() / 2f, ring.getHeight() / 2f);
        // A touch in the centre of the ring leaves the position at 2000 ms.
        assertEquals(2000, MainActivity.mpintro.getCurrentPosition(), 100);
        // the bottom of the ring is half way round from the top
        touch(ring, ring.getWidth() / 2f, ring.getHeight() - 1);
        // At the bottom the Croller stub's angle is 180 degrees, progress 50 of 100, so the player
        // seeks to half of River's 201000 ms, 100500, within 100 ms.
        assertEquals(201000 / 2, MainActivity.mpintro.getCurrentPosition(), 100);
    }

    @Test
    public void songEndMovesOnToTheNextSong() {
        click(R.id.rewind);
        idle(200000);
        // 200 s is still inside River's 201 s, so the song stays; 2 s more passes its end and it
        // moves on to index 2.
        assertSong(1);
        idle(2000);
        assertSong(2);
        assertTrue(MainActivity.mpintro.isPlaying());
    }

    @Test
    public void closingThePlayerStopsItsPoll() {
        click(R.id.rewind);
        screen.destroy();
        idle(202000);
        // 202 s runs past River's 201 s end, but with the full player destroyed main_pos stays at
        // 1.
        assertEquals(1, MainActivity.main_pos);
    }

    @Test
    public void aNextSongWhoseFileIsGoneCrashesNothing() {
        Device.addGoneSong();
        MainActivityTest.prefs().edit().putString("Name", SONGS[3][1]).commit();
        Robolectric.setupActivity(MainActivity.class);
        // Built with no intent, unlike in open, on the new MainActivity that resumed Rain - Dara.
        mp = Robolectric.buildActivity(View_Mp.class).setup().get();
        click(R.id.rewind);
        idle(193000);
        // Rain's 192 s end wraps round to index 0, which now holds Gone - Eve.
        assertEquals(0, MainActivity.main_pos);
        assertEquals("Gone - Eve", ((TextView) mp.findViewById(R.id.title_song)).getText().toString());
        click(R.id.next);
        // Next from the missing song goes on to Sunrise - Ava, 185000 ms long.
        assertEquals(185000, MainActivity.mpintro.getDuration());
    }

    @Test
    public void previousPollMovesOnByOneAndWrapsFromTheLastSong() {
        click(R.id.rewind);
        click(R.id.next);
        click(R.id.next);
        // Half a second out of step with the polls of onCreate and next, so previous's own poll,
        // due right at the song's end, is the one that sees it (the checks come 100 ms after).
        idle(500);
        // From index 3, previous goes back to Night Drive - Cleo at index 2, 174000 ms long.
        click(R.id.previous);
        assertSong(2);
        // 174100 ms is 100 ms past Night Drive's end, so Rain - Dara at index 3 is playing.
        idle(174100);
        assertSong(3);
        idle(192000);
        // Rain's 192000 ms end wraps round from the last song to index 0.
        assertSong(0);
        assertTrue(MainActivity.mpintro.isPlaying());
    }

    @Test
    public void eqOpensTheEqualizer() {
        ViewGroup row = (ViewGroup) mp.findViewById(R.id.like).getParent();
        // The equalizer button is found by its place in the row that holds the like button.
        row.getChildAt(1).performClick();
        Intent intent = shadowOf(mp).getNextStartedActivity();
        assertEquals(AudioEqualizerActivity.class.getName(), intent.getComponent().getClassName());
    }

    private void click(int id) {
        mp.findViewById(id).performClick();
    }

    private static void idle(long ms) {
        // Advances the main looper's virtual clock by ms, running every post that falls due,
        // including the player polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A down and an up at the same point, then an idle so work posted by the touch runs before the
     * caller checks the position.
     */
    private static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPlaying(boolean playing) {
        int expected = playing ? R.mipmap.ic_pause_36dp : R.mipmap.lock_screen_play;
        assertEquals(playing, MainActivity.mpintro.isPlaying());
        // The full player's rewind button and the mini player's is_play must show the same icon.
        assertEquals(expected, MainActivityTest.icon(mp.findViewById(R.id.rewind)));
        assertEquals(expected, MainActivityTest.icon(MainActivity.is_play));
    }

    private void assertSong(int i) {
        assertEquals(i, MainActivity.main_pos);
        assertEquals(SONGS[i][0], ((TextView) mp.findViewById(R.id.title_song)).getText().toString());
        assertEquals(SONGS[i][0], MainActivity.title_music.getText().toString());
        assertEquals(SONGS[i][1], MainActivityTest.prefs().getString("Name", null));
        assertEquals(Integer.parseInt(SONGS[i][2]), MainActivity.mpintro.getDuration());
    }
}
