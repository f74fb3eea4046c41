/*
 * Shows one folder's songs in a vertical list through Adapter_Viewfolder_Song. The screen takes
 * its data from the static Content.model_songs_folder rather than from its intent.
 */
package com.example.hamidreza.music;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The songs of the folder that Adapter_Folder put in Content.model_songs_folder before starting
 * this screen.
 */
public class View_ListFolder extends AppCompatActivity {

    RecyclerView rec_folder_songs;
    Adapter_Viewfolder_Song mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_list_folder);

        rec_folder_songs = findViewById(R.id.rec_folder_songs);
        rec_folder_songs.setLayoutManager(new LinearLayoutManager(this));
        // The static field is read once, when the screen is created, so it must be filled before
        // the screen starts.
        mAdapter = new Adapter_Viewfolder_Song(this, Content.model_songs_folder);
        rec_folder_songs.setAdapter(mAdapter);
    }
}
