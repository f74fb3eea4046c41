/*
 * Prepares the device side of a Robolectric run. A MediaLibrary provider is registered under the
 * media authority and filled with the songs of a comma-separated file, and the player learns each
 * file's duration, so MediaStore queries and MediaPlayer calls in app code see those songs.
 * startApp also clears MainActivity's static playback fields before launching it, because they
 * outlive a single test. addGoneSong adds a library row with no player entry.
 */
package com.example.hamidreza.music;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import device.MediaLibrary;

/**
 * The device's part under Robolectric: the songs of a CSV file (path, title, artist, album, duration
 * in ms, track, date added) go into the media-library stand-in, and their durations to the player.
 */
public final class Device {

    /**
     * Read relative to the test run's working directory.
     */
    public static final String SONGS = "stubs/songs.csv";

    /**
     * Only static helpers, so instances are never needed.
     */
    private Device() {
    }

    /**
     * A fresh start with the default songs and no saved preferences. MainActivity keeps its playback
     * state in static fields, which outlive one test, so they start over here.
     */
    public static MainActivity startApp() throws IOException {
        MainActivity.main_pos = 0;
        MainActivity.isIs_play_flag = false;
        MainActivity.is_play_flag = false;
        MainActivity.check_plye = false;
        // The songs must be in the library before the activity starts, so that its loader finds
        // them.
        loadSongs(SONGS);
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** A song that the library still lists, added last, but whose file is gone: no player opens it. */
    public static void addGoneSong() {
        ContentValues values = new ContentValues();
        // This path gets no ShadowMediaPlayer entry, so a player cannot open it.
        values.put(MediaStore.Audio.Media.DATA, "/sdcard/Music/gone.mp3");
        values.put(MediaStore.Audio.Media.TITLE, "Gone");
        values.put(MediaStore.Audio.Media.ARTIST, "Eve");
        // Only title, artist, path and date added are set, with a DATE_ADDED that sorts this row
        // first under the loader's newest-first order; LibraryTest taps row 0 for it.
        values.put(MediaStore.Audio.Media.DATE_ADDED, 1700000400L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void loadSongs(String file) throws IOException {
        // Registers the provider under "media", the authority of MediaStore's URIs, so inserts
        // here and LastAddedLoader's query reach it.
        Robolectric.setupContentProvider(MediaLibrary.class, "media");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Albums in order of first appearance. Each album's id is its index + 1, so the first
        // line's album gets 1, and a later line naming the same album reuses that id.
        List<String> albums = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // A plain comma split, so no field may contain a comma. Only the numeric fields are
            // trimmed.
            String[] song = line.split(",");
            if (!albums.contains(song[3])) {
                albums.add(song[3]);
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DATA, song[0]);
            values.put(MediaStore.Audio.Media.TITLE, song[1]);
            values.put(MediaStore.Audio.Media.ARTIST, song[2]);
            values.put(MediaStore.Audio.Media.ALBUM, song[3]);
            values.put(MediaStore.Audio.Media.ALBUM_ID, albums.indexOf(song[3]) + 1);
            values.put(MediaStore.Audio.Media.DURATION, Integer.parseInt(song[4].trim()));
            values.put(MediaStore.Audio.Media.TRACK, Integer.parseInt(song[5].trim()));
            values.put(MediaStore.Audio.Media.DATE_ADDED, Long.parseLong(song[6].trim()));
            resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // Gives the player the file's duration in ms with no preparation delay, so a
            // MediaPlayer on this path reports the file's duration.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song[0]),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(song[4].trim()), 0));
        }
    }
}
