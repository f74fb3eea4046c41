/*
 * Builds four tiles that share one label and id and differ only in their drawable, then lists them
 * vertically through Adapter_Artist. The list and the adapter are built again on every
 * onCreateView, so a recreated view starts from the same four tiles.
 */
package com.example.hamidreza.music;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The play lists' tiles, shown through Adapter_Artist like the artists and albums tabs.
 */
public class Play_List extends Fragment {

    RecyclerView rec_play_list;
    Adapter_Artist mAdapter;
    List<Model_Item_Reco> itemRecoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = inflater.inflate(R.layout.fragment_play_list, container, false);

        rec_play_list = _view.findViewById(R.id.rec_play_list);
        itemRecoList = new ArrayList<>();
        // Adds one tile per drawable, in this order. LibraryTest expects four rows and reads the
        // label of row 0.
        for (int image : new int[]{R.drawable.a8, R.drawable.a9, R.drawable.a10, R.drawable.a12}) {
            itemRecoList.add(new Model_Item_Reco(1, "بهترین ها", image));
        }

        rec_play_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The tiles reuse the artists' adapter, so each row is an item_artist layout with its
        // image and text views.
        mAdapter = new Adapter_Artist(getActivity(), itemRecoList);
        rec_play_list.setAdapter(mAdapter);

        return _view;
    }
}
