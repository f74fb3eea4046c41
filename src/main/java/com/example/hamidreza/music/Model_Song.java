/*
 * Holds one song's metadata in final fields that are set once by a constructor. MainActivity reads
 * path, title and artistName from it.
 */
package com.example.hamidreza.music;

/**
 * Immutable song record. path is the playable file, the value MainActivity passes to
 * Uri.parse.
 */
public class Model_Song {
    public final long id;
    public final long albumId;
    public final String path;
    public final String title;
    public final String artistName;
    public final String albumName;
    public final int duration;
    public final int trackNumber;
    /**
     * This placeholder sets every numeric field to -1 and every string field to an empty string.
     */
    public Model_Song() {
        this.id = -1;
        this.albumId = -1;
        this.path = "";
        this.title = "";
        this.artistName = "";
        this.albumName = "";
        this.duration = -1;
        this.trackNumber = -1;
    }


    /**
     * Arguments are stored in declaration order; albumid goes into albumId.
     */
    public Model_Song( long id, long albumid,String path,  String title,     String artistName, String albumName, int duration,             int trackNumber) {
        this.id = id;
        this.albumId = albumid;
        this.path = path;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.duration = duration;
        this.trackNumber = trackNumber;


    }
}
