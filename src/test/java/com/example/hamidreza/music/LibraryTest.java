/*
 * Checks the library pager that page2 opens, with its five tabs, on the songs loaded from
 * stubs/songs.csv. showTab selects a tab, lets the pager settle, then lays out the tab's list at a
 * fixed size, so its rows exist as child views that can be read and clicked. The tests check the
 * loader's order and fields, the tiles of the play list, artists and albums tabs, playing from the
 * songs tab, a song whose file is gone, and playing from a folder. The loader's order, newest
 * first, is Sunrise, River, Night Drive, Rain.
 */
package com.example.hamidreza.music;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library pager of page2 and its tabs, on the songs of stubs/songs.csv: /sdcard/Music holds
 * Sunrise and River, /sdcard/Download holds Night Drive and Rain.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    MainActivity activity;
    ViewPager pager;

    @Before
    public void setUp() throws Exception {
        // startApp clears the static playback state and loads the default songs; tab2(null) then
        // shows page2 with the pager.
        activity = Device.startApp();
        activity.tab2(null);
        pager = activity.findViewById(R.id.pager);
    }

    RecyclerView showTab(int position, int list) {
        TabLayout tabs = activity.findViewById(R.id.tab);
        tabs.getTabAt(position).select();
        // Idling lets the pager switch and create the selected tab's fragment view before the list
        // is looked up.
        ShadowLooper.idleMainLooper();
        assertEquals(position, pager.getCurrentItem());
        RecyclerView view = activity.findViewById(list);
        // A fixed 720×1280 layout creates the rows that fit, so getChildAt works only for rows
        // inside that height.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return view;
    }

    static String text(RecyclerView list, int row, int id) {
        // row must be one of the laid-out children.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void loaderListsMusicNewestFirstWithItsPath() {
        List<Model_Song> songs = LastAddedLoader.getLastAddedSongs(RuntimeEnvironment.getApplication());
        assertEquals(4, songs.size());
        Model_Song song = songs.get(2);
        assertEquals("/sdcard/Download/night_drive.mp3", song.path);
        assertEquals("Night Drive", song.title);
        assertEquals("Cleo", song.artistName);
        assertEquals("Roads", song.albumName);
        assertEquals(174000, song.duration);
        assertEquals(1, song.trackNumber);
        // Night Drive and Rain share the album Roads, so they share an album id, while Sunrise's
        // album differs.
        assertEquals(songs.get(3).albumId, song.albumId);
        assertTrue(songs.get(0).albumId != song.albumId);
        assertEquals("Sunrise", songs.get(0).title);
        assertEquals("Rain", songs.get(3).title);
    }

    @Test
    public void pagerHasFiveTabsThatATapSelects() {
        TabLayout tabs = activity.findViewById(R.id.tab);
        assertEquals(5, tabs.getTabCount());
        assertEquals(5, pager.getAdapter().getCount());
        // Selecting a tab moves the pager at once, without idling.
        tabs.getTabAt(4).select();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(((PagerAdapter) pager.getAdapter()).getItem(4) instanceof Albums);
    }

    @Test
    public void playListArtistsAndAlbumsShowTheirTiles() {
        // Four play-list tiles, each with the same label, then six tiles for artists and six for
        // albums.
        assertEquals(4, showTab(0, R.id.rec_play_list).getAdapter().getItemCount());
        assertEquals("بهترین ها", text(showTab(0, R.id.rec_play_list), 0, R.id.text));
        assertEquals(6, showTab(3, R.id.rec_Artist).getAdapter().getItemCount());
        assertEquals(6, showTab(4, R.id.rec_albums).getAdapter().getItemCount());
    }

    @Test
    public void aTapInTheSongsTabPlaysItHighlightsItAndOpensThePlayer() {
        RecyclerView songs = showTab(1, R.id.rec_song);
        assertEquals(4, songs.getAdapter().getItemCount());
        // Before any tap, row 1 shows the playing indicator.
        assertEquals(View.VISIBLE, songs.getChildAt(1).findViewById(R.id.view_eq_music).getVisibility());

        // Row 3 is Rain. The tap sets main_pos, plays it with the duration Device gave its path,
        // saves its path under "Name" and opens View_Mp.
        songs.getChildAt(3).performClick();
        assertEquals(3, MainActivity.main_pos);
        assertTrue(MainActivity.mpintro.isPlaying());
        assertEquals(192000, MainActivity.mpintro.getDuration());
        assertEquals("Rain - Dara", MainActivity.title_music.getText().toString());
        assertEquals("/sdcard/Download/rain.mp3", MainActivityTest.prefs().getString("Name", ""));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(View_Mp.class.getName(), started.getComponent().getClassName());

        // The static Song.mAdapter is notified and the list laid out again, so the indicator moves
        // to row 3 alone.
        Song.mAdapter.notifyDataSetChanged();
        songs = showTab(1, R.id.rec_song);
        assertEquals(View.VISIBLE, songs.getChildAt(3).findViewById(R.id.view_eq_music).getVisibility());
        assertEquals(View.INVISIBLE, songs.getChildAt(1).findViewById(R.id.view_eq_music).getVisibility());
    }

    @Test
    public void aTapPlaysItsOwnRowAfterALaterStartReadTheLibraryAgain() {
        RecyclerView songs = showTab(1, R.id.rec_song);
        // The later start's playing list has a new song first; this list's rows stay as they were.
        Device.addGoneSong();
        Robolectric.setupActivity(MainActivity.class);
        songs.getChildAt(3).performClick();
        assertEquals(192000, MainActivity.mpintro.getDuration());
        assertEquals("Rain - Dara", MainActivity.title_music.getText().toString());
    }

    @Test
    public void aTapOnASongWhoseFileIsGoneCrashesNothing() {
        // After a new start the gone song is row 0. Tapping it sets its title and opens the
        // player, even though the player knows no file for it.
        Device.addGoneSong();
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.tab2(null);
        pager = activity.findViewById(R.id.pager);
        showTab(1, R.id.rec_song).getChildAt(0).performClick();
        assertEquals("Gone - Eve", MainActivity.title_music.getText().toString());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(View_Mp.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void foldersCountTheirSongsAndOpenThemForPlaying() {
        // A second start in the same process must not count the songs twice.
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.tab2(null);
        pager = activity.findViewById(R.id.pager);
        // Two folders in order, Music then Download. Music's row shows its song count, 2.
        RecyclerView folders = showTab(2, R.id.rec_Folder);
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("Music", text(folders, 0, R.id.textT));
        assertEquals("Track Number : 2", text(folders, 0, R.id.textD));
        assertEquals("Download", text(folders, 1, R.id.textT));

        // Clicking Download starts View_ListFolder, which is built from that intent and lists
        // Night Drive and Rain.
        folders.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        View_ListFolder folder = Robolectric.buildActivity(View_ListFolder.class, open).setup().get();
        RecyclerView list = folder.findViewById(R.id.rec_folder_songs);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Night Drive", text(list, 0, R.id.textT));

        // Row 1 of the folder is Rain. main_pos becomes 3, its index in the whole newest-first
        // list rather than in the folder.
        list.getChildAt(1).performClick();
        assertEquals(3, MainActivity.main_pos);
        assertTrue(MainActivity.mpintro.isPlaying());
        assertEquals("Rain - Dara", MainActivity.title_music.getText().toString());
        assertEquals("/sdcard/Download/rain.mp3", MainActivityTest.prefs().getString("Name", ""));
        Intent started = shadowOf(folder).getNextStartedActivity();
        assertEquals(View_Mp.class.getName(), started.getComponent().getClassName());
    }
}
