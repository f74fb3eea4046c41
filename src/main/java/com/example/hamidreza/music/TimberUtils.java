/*
 * Builds media-library URIs from ids.
 */
package com.example.hamidreza.music;

import android.content.ContentUris;
import android.net.Uri;

public class TimberUtils {

    /**
     * The media library's album art for this album, which Glide opens through the content resolver.
     */
    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }
}
