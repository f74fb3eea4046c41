/*
 * Lists song folders in a RecyclerView and counts how many songs belong to each folder. Each time
 * the fragment resumes, listAlbum matches every folder name against MainActivity.list, ignoring
 * case, and fills the shared Content.model_songs_folder and the static TrackNumber. It then
 * attaches a new Adapter_Folder over MainActivity.listFolder.
 */
package com.example.hamidreza.music;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Folder extends Fragment {
    RecyclerView rec_Reco, rec_Artiist, rec_Genres, rec_Mood, rec_Actvits;
    List<Model_Item_Reco> itemRecoList;
    Model_Item_Reco model_item_reco;
    Adapter_Folder mAdapter;
    /**
     * Static, so other classes can read it without a Folder instance; it stays null until the
     * first onResume.
     */
    public static List<String> TrackNumber  ;
    public Folder() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder, container, false);

        rec_Reco = view.findViewById(R.id.rec_Folder);
        RecyclerView.LayoutManager mLayoutManager_Reco = new LinearLayoutManager(getActivity());
        rec_Reco.setLayoutManager(mLayoutManager_Reco);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here keeps the counts and adapter in step with MainActivity's lists each time
        // the fragment returns to the foreground.
        listAlbum();
    }

    private void listAlbum() {

        // Replaced on each call; entry i holds the song count for listFolder entry i as a
        // decimal string.
        TrackNumber = new ArrayList<>();
        for (int i = 0; i < MainActivity.listFolder.size(); i++) {

            // Cleared for each folder, so after the loop it holds only the last folder's matches.
            Content.model_songs_folder.clear();
            for (int j = 0; j < MainActivity.list.size(); j++) {
                // list and lastadded are read at the same index j, so they must run in parallel,
                // and lastadded must be at least as long as list.
                if (MainActivity.listFolder.get(i).equalsIgnoreCase(MainActivity.list.get(j))) {
                    Log.e("SplitFolder", MainActivity.list.get(j) + "&&&&" + MainActivity.lastadded.get(j).path);
                    Content.model_songs_folder.add(MainActivity.lastadded.get(j));
                }
            }
            TrackNumber.add("" + Content.model_songs_folder.size());
        }
        // The adapter is created only after TrackNumber has one entry per folder.
        mAdapter = new Adapter_Folder(getActivity(), MainActivity.listFolder);
        rec_Reco.setAdapter(mAdapter);
    }
}
