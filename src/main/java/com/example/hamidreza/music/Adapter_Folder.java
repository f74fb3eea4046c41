/*
 * Lists folders as RecyclerView rows. Each row's text comes from model_songs and its track count
 * from Folder.TrackNumber at the same position, while the row count comes from
 * MainActivity.listFolder. A row click records the position in MainActivity.main_pos. It then
 * refills the shared Content.model_songs_folder with every song from MainActivity.lastadded whose
 * parallel entry in MainActivity.list matches the folder name, ignoring case, and opens
 * View_ListFolder. model_songs is static, so each new adapter replaces the list that every
 * instance reads.
 */
package com.example.hamidreza.music;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class Adapter_Folder extends RecyclerView.Adapter<Adapter_Folder.ViewHolder> {

    String[] image;
    String name;
    private Context context;
    /**
     * Static: the constructor overwrites it, so the last adapter built decides what all instances
     * show and click through.
     */
    public static List<String> model_songs;
    int pos;


    public Adapter_Folder(Context context, List<String> model_songs) {
        this.context = context;
        this.model_songs = model_songs;
        this.image = image;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_folder, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgview ;
        TextView txtview ;
          TextView songtxt ;
        RelativeLayout open_intent ;
        public AVLoadingIndicatorView view_eq_music;

        public ViewHolder(View convertView) {
            super(convertView); {
                imgview = convertView.findViewById(R.id.image);
                txtview = convertView.findViewById(R.id.textT);
                songtxt = convertView.findViewById(R.id.textD);
                open_intent = convertView.findViewById(R.id.open_intent);
                view_eq_music = convertView.findViewById(R.id.view_eq_music);
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        name = preferences.getString("Name", "");

        holder.txtview.setText(model_songs.get(position));
        // Folder.TrackNumber is indexed by the same position as model_songs, so the two lists must
        // stay in step.
        holder.songtxt.setText("Track Number : "+Folder.TrackNumber.get(position));

        holder.open_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pos = position ;
                MainActivity.main_pos = pos ;


                // Cleared first so that songs from a previously opened folder don't pile up with
                // the new folder's songs.
                Content.model_songs_folder.clear();

                // collect the songs that belong to the clicked folder
                for (int i=0 ; i<MainActivity.list.size() ; i++)
                {
                    // MainActivity.list and MainActivity.lastadded are read as parallel lists:
                    // entry i of list is the folder of song i. For list = [Music, Music,
                    // Download], clicking "music" collects songs 0 and 1.
                    if (model_songs.get(position).equalsIgnoreCase(MainActivity.list.get(i)))
                    {
                        Log.e("SplitFolder",MainActivity.list.get(i)+"&&&&"+MainActivity.lastadded.get(i).path);
                        Content.model_songs_folder.add(MainActivity.lastadded.get(i));
                        Log.e("SplitFolder",""+Content.model_songs_folder.size());
                    }
                }

                // Started only after Content.model_songs_folder has been refilled for the clicked
                // folder.
                Intent i = new Intent(context, View_ListFolder.class);
                context.startActivity(i);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from MainActivity.listFolder. model_songs and Folder.TrackNumber
        // must hold at least that many entries, or get(position) throws.
        return MainActivity.listFolder.size() ;
    }

}
