package com.example.hamidreza.music;

/**
 * Immutable song record. artistId carries the playable path, which is the value MainActivity
 * passes to Uri.parse.
 */
public class Model_Song {
    public final long id;
    public final long albumId;
    public final String artistId;
    public final String title;
    public final String artistName;
    public final String albumName;
    public final int duration;
    public final int trackNumber;
    /**
     * -1 and empty strings mark an empty record.
     */
    public Model_Song() {
        this.id = -1;
        this.albumId = -1;
        this.artistId = "";
        this.title = "";
        this.artistName = "";
        this.albumName = "";
        this.duration = -1;
        this.trackNumber = -1;
    }


    public Model_Song( long id, long albumid,String artistId,  String title,     String artistName, String albumName, int duration,             int trackNumber) {
        this.id = id;
        this.albumId = albumid;
        this.artistId = artistId;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.duration = duration;
        this.trackNumber = trackNumber;


    }
}
