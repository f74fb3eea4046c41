/*
 * Queries the external audio table for rows flagged as music, ordered by DATE_ADDED descending,
 * and turns each row into a Model_Song in that order. When the resolver returns no cursor, the
 * result is an empty list.
 */
package com.example.hamidreza.music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's music from the media library, newest added first.
 */
public class LastAddedLoader {

    public static List<Model_Song> getLastAddedSongs(Context context) {
        List<Model_Song> songs = new ArrayList<>();
        // The projection's order fixes the column indexes read below: 0 is _ID, 1 ALBUM_ID, 2
        // DATA, 3 TITLE, 4 ARTIST, 5 ALBUM, 6 DURATION and 7 TRACK. Reordering it means reordering
        // the constructor arguments too.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK},
                MediaStore.Audio.Media.IS_MUSIC + "=1", null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            // The file's path is the value that MainActivity plays and saves.
            while (cursor.moveToNext()) {
                songs.add(new Model_Song(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7)));
            }
            // The cursor is closed only after every row has been copied into songs.
            cursor.close();
        }
        return songs;
    }
}
