/*
 * Robolectric tests of MainActivity that drive it through its static fields (title_music, is_play,
 * next_Bottom, mpintro, main_pos) and check the song path the app saves under the preference key
 * Name. setUp starts the app through Device.startApp. Tests that need another start build a new
 * MainActivity with Robolectric.setupActivity, and because the fields are static, the checks then
 * read the activity built last. Playback time passes on the main looper's virtual clock through
 * idleFor, which also moves the shadow MediaPlayer's position, so song ends come without real
 * waiting.
 */
package com.example.hamidreza.music;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, the home page, the bottom bar and the mini player, on the songs of stubs/songs.csv:
 * Sunrise - Ava, River - Ben, Night Drive - Cleo, Rain - Dara, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The activity from setUp; later setupActivity calls build new activities while this reference
     * stays on the first one.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Device.startApp();
    }

    /**
     * The default preferences of the test application, where the app keeps the current song's path
     * under Name; View_MpTest reads them through this method too.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Gives the resource id the view's drawable was made from, so icon checks compare mipmap ids
     * rather than pixels.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Real sleeps let work on other threads finish, and each idleMainLooper then runs what was
     * posted back to the main thread; ten rounds give about half a second.
     */
    static void waitForGlide() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void firstRunShowsAndSavesTheSecondSong() {
        // With no saved song the app takes index 1 of the newest-first list, River - Ben, not
        // index 0, saves its path and does not start playing.
        assertEquals("River - Ben", MainActivity.title_music.getText().toString());
        assertEquals(1, MainActivity.main_pos);
        assertEquals("/sdcard/Music/river.mp3", prefs().getString("Name", ""));
        assertEquals(201000, MainActivity.mpintro.getDuration());
        assertFalse(MainActivity.mpintro.isPlaying());
    }

    @Test
    public void aSavedSongIsResumedAndAnUnknownOneKeepsThePosition() {
        // commit writes at once, so the activity built on the next line already reads the new path
        // and finds Rain - Dara at index 3.
        prefs().edit().putString("Name", "/sdcard/Download/rain.mp3").commit();
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(3, MainActivity.main_pos);
        assertEquals("Rain - Dara", MainActivity.title_music.getText().toString());

        prefs().edit().putString("Name", "/sdcard/gone.mp3").commit();
        Robolectric.setupActivity(MainActivity.class);
        // The unknown path matches no song, so the title and the saved Name stay as the previous
        // start left them, Rain - Dara at index 3.
        assertEquals("Rain - Dara", MainActivity.title_music.getText().toString());
        assertEquals("/sdcard/Download/rain.mp3", prefs().getString("Name", ""));
        // No player could be made for the saved song: next and play still work.
        MainActivity.next_Bottom.performClick();
        MainActivity.is_play.performClick();
        // Next is ignored while paused, so play starts Rain - Dara itself, whose length is 192000
        // ms.
        assertEquals(192000, MainActivity.mpintro.getDuration());
        assertTrue(MainActivity.mpintro.isPlaying());
    }

    @Test
    public void aFirstStartWithOneSongOrNone() throws Exception {
        File songs = File.createTempFile("songs", ".csv");
        songs.deleteOnExit();
        // subList(3, 4) copies only the fourth line of the songs file, which the check below shows
        // is Rain - Dara.
        Files.write(songs.toPath(), Files.readAllLines(Paths.get(Device.SONGS)).subList(3, 4));
        // Clearing the preferences makes the next start a first run, with no saved Name.
        prefs().edit().clear().commit();
        Device.loadSongs(songs.getPath());
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("Rain - Dara", MainActivity.title_music.getText().toString());
        // With a single song the first run falls back to index 0, since there is no index 1 to
        // take.
        assertEquals(0, MainActivity.main_pos);

        // An empty songs file gives a start with no songs at all.
        Files.write(songs.toPath(), new byte[0]);
        prefs().edit().clear().commit();
        Device.loadSongs(songs.getPath());
        MainActivity none = Robolectric.setupActivity(MainActivity.class);
        // With no songs, play, next and a tap on the mini player must all pass without a crash; no
        // activity is started and nothing plays.
        MainActivity.is_play.performClick();
        MainActivity.next_Bottom.performClick();
        none.findViewById(R.id.player).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());
        assertFalse(MainActivity.mpintro.isPlaying());
    }

    @Test
    public void homePageShowsItsTiles() throws Exception {
        // A recommendation adapter made for another list leaves these tiles as they are.
        new Adapter_item_Recomment(activity, new ArrayList<Model_Item_Reco>());
        // Gives the tiles' images time to arrive before the drawables are checked.
        waitForGlide();
        for (int id : new int[]{R.id.rec_reco, R.id.rec_Genres, R.id.rec_at, R.id.rec_ac, R.id.rec_mood}) {
            RecyclerView grid = activity.findViewById(id);
            assertEquals(6, grid.getAdapter().getItemCount());
            ImageView tile = grid.getChildAt(0).findViewById(R.id.image);
            assertNotNull(tile.getDrawable());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page1).getVisibility());
    }

    @Test
    public void bottomBarShowsEachPageAndHighlightsItsTab() {
        int yellow = activity.getResources().getColor(R.color.yellow);
        int with = activity.getResources().getColor(R.color.with);
        TextView[] texts = {activity.findViewById(R.id.text1), activity.findViewById(R.id.text2),
                activity.findViewById(R.id.text3), activity.findViewById(R.id.text4)};
        int[] pages = {R.id.page1, R.id.page2, R.id.page3};

        // The tab handlers take a View but get null here, so they must not read it.
        activity.tab3(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.page1).getVisibility());
        RecyclerView labels = activity.findViewById(R.id.rec_search);
        assertEquals(6, labels.getAdapter().getItemCount());

        activity.tab4(null);
        // Tab 4 shows the same page as tab 3; only its label turns yellow.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page3).getVisibility());
        assertEquals(yellow, texts[3].getCurrentTextColor());
        assertEquals(with, texts[2].getCurrentTextColor());

        ((View) texts[1].getParent()).performClick();
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, activity.findViewById(pages[i]).getVisibility());
        }
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 1 ? yellow : with, texts[i].getCurrentTextColor());
        }

        activity.tab1(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.page2).getVisibility());
        assertEquals(yellow, texts[0].getCurrentTextColor());
    }

    @Test
    public void playPausesAndResumesTheSameSong() {
        MainActivity.is_play.performClick();
        assertTrue(MainActivity.mpintro.isPlaying());
        assertEquals(R.mipmap.ic_pause_36dp, icon(MainActivity.is_play));
        // Five virtual seconds of playback, so the paused position below is at least 5000 ms.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));

        MainActivity.is_play.performClick();
        assertFalse(MainActivity.mpintro.isPlaying());
        assertEquals(R.mipmap.lock_screen_play, icon(MainActivity.is_play));
        int paused = MainActivity.mpintro.getCurrentPosition();
        assertTrue(paused >= 5000);

        Object player = MainActivity.mpintro;
        MainActivity.is_play.performClick();
        // Resuming reuses the same MediaPlayer and goes on from the paused position instead of
        // loading the song again.
        assertSame(player, MainActivity.mpintro);
        assertTrue(MainActivity.mpintro.isPlaying());
        assertEquals(paused, MainActivity.mpintro.getCurrentPosition());
        assertEquals("River - Ben", MainActivity.title_music.getText().toString());
    }

    @Test
    public void nextMovesOnWhilePlayingAndWrapsAround() {
        MainActivity.next_Bottom.performClick();
        assertEquals("ignored while paused", 1, MainActivity.main_pos);

        MainActivity.is_play.performClick();
        MediaPlayer old = MainActivity.mpintro;
        MainActivity.next_Bottom.performClick();
        // Moving on ends the old player, which the shadow reports as state END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        assertEquals("Night Drive - Cleo", MainActivity.title_music.getText().toString());
        assertEquals("/sdcard/Download/night_drive.mp3", prefs().getString("Name", ""));
        MainActivity.next_Bottom.performClick();
        MainActivity.next_Bottom.performClick();
        // From index 2 the two clicks reach 3 and then wrap round to 0, Sunrise - Ava at 185000
        // ms.
        assertEquals("Sunrise - Ava", MainActivity.title_music.getText().toString());
        assertTrue(MainActivity.mpintro.isPlaying());
        assertEquals(185000, MainActivity.mpintro.getDuration());
    }

    @Test
    public void theSongsEndMovesOnToTheNextSongUntilTheScreenIsGone() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.is_play.performClick();
        MainActivity.next_Bottom.performClick();
        // Next leads to Night Drive - Cleo at 174000 ms; 176 s passes its end by 2 s, long enough
        // for the end to be noticed and Rain - Dara to start.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(176));
        assertEquals("Rain - Dara", MainActivity.title_music.getText().toString());
        assertEquals("/sdcard/Download/rain.mp3", prefs().getString("Name", ""));
        assertTrue(MainActivity.mpintro.isPlaying());

        screen.destroy();
        // After the destroy, 200 s runs past Rain's 192 s end, yet main_pos stays at 3, so nothing
        // moves on.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(200));
        assertEquals(3, MainActivity.main_pos);
    }

    @Test
    public void aTapOnTheMiniPlayerOpensTheFullPlayer() {
        activity.findViewById(R.id.player).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The mini player's tap starts View_Mp, whose intent View_MpTest reuses.
        assertEquals(View_Mp.class.getName(), started.getComponent().getClassName());
    }
}
