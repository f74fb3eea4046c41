/*
 * Builds a fragment screen that inflates fragment_artist and shows six fixed Model_Item_Reco
 * entries in its rec_Artist RecyclerView. The entries share the id 1 and one title and differ only
 * in image. They are handed, with the host activity, to an Adapter_Artist inside a vertical
 * LinearLayoutManager. The list is rebuilt from scratch each time the view is created.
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

public class Artist extends Fragment {

    RecyclerView rec_Reco,rec_Artiist,rec_Genres,rec_Actvits,rec_Mood;
    Adapter_Artist mAdapter;
    List<Model_Item_Reco> itemRecoList  ;
    Model_Item_Reco model_item_reco;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View _view= inflater.inflate(R.layout.fragment_artist, container, false);

        rec_Reco = _view.findViewById(R.id.rec_Artist);
        // A fresh list per onCreateView keeps rows from doubling when the fragment's view is
        // recreated.
        itemRecoList=new ArrayList<>();

        model_item_reco=new Model_Item_Reco(1,"بهترین ها",R.drawable.a2);
        itemRecoList.add(model_item_reco);
        model_item_reco=new Model_Item_Reco(1,"بهترین ها",R.drawable.a3);
        itemRecoList.add(model_item_reco);
        model_item_reco=new Model_Item_Reco(1,"بهترین ها",R.drawable.a4);
        itemRecoList.add(model_item_reco);
        model_item_reco=new Model_Item_Reco(1,"بهترین ها",R.drawable.a6);
        itemRecoList.add(model_item_reco);
        // The last two entries repeat the a2 and a3 images, so the list has six rows and four
        // distinct pictures.
        model_item_reco=new Model_Item_Reco(1,"بهترین ها",R.drawable.a2);
        itemRecoList.add(model_item_reco);
        model_item_reco=new Model_Item_Reco(1,"بهترین ها",R.drawable.a3);
        itemRecoList.add(model_item_reco);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter gets the activity as its context and the list itself.
        mAdapter=new Adapter_Artist(getActivity(),itemRecoList);
        rec_Reco.setLayoutManager(mLayoutManager);
        rec_Reco.setAdapter(mAdapter);

        return _view;
    }
}
