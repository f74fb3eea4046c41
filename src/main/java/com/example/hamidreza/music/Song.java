/*
 * Lists songs through Adapter_Song and publishes that adapter in a static field, so code outside
 * the fragment can call notifyDataSetChanged on it. Each onCreateView replaces Song.mAdapter, so
 * the field always refers to the newest view's adapter.
 */
package com.example.hamidreza.music;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Every song of MainActivity.lastadded. The adapter is static, so the players can refresh the
 * highlighted row through Song.mAdapter.
 */
public class Song extends Fragment {

    public static Adapter_Song mAdapter;
    RecyclerView rec_song;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_song, container, false);

        rec_song = _view.findViewById(R.id.rec_song);
        rec_song.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the list that MainActivity.lastadded holds at this moment. LibraryTest
        // shows that the rows still play their own songs after a later MainActivity start.
        mAdapter = new Adapter_Song(getActivity(), MainActivity.lastadded);
        rec_song.setAdapter(mAdapter);

        return _view;
    }
}
