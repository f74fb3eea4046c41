/*
 * Lists songs with album art, title and artist, and marks the song saved under the "Name"
 * preference with the equalizer indicator and yellow text. Each bind re-reads that preference and
 * scans the whole list, so the mark follows whatever was played last. A row click stops
 * MainActivity.mpintro, builds a new player for the row's path and starts it, then sets the pause
 * icon and play flags. It also replaces MainActivity.lastadded with a copy of this list, saves the
 * path back under "Name" and opens View_Mp. State is shared through MainActivity's static fields
 * and the default shared preferences.
 */
package com.example.hamidreza.music;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Song extends RecyclerView.Adapter<Adapter_Song.ViewHolder> {

    String[] image;
    String name;
    private Context context;
    /**
     * Static: each constructor call replaces the list that all instances bind and count.
     */
    public static List<Model_Song> model_songs;
    int pos;
    /**
     * The row of the song saved under "Name", found anew on each bind; -1, so no row is
     * highlighted, when no song matches.
     */
    int Pos_check;

    public Adapter_Song(Context context, List<Model_Song> model_songs) {
        this.context = context;
        this.model_songs = model_songs;
        this.image = image;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_songs, parent, false);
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

    boolean plye=false ;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Model_Song model_song = model_songs.get(position);

          // Reset first because holders are reused; otherwise a recycled row shows the previous
          // song's art until Glide loads.
          holder.imgview.setImageResource(R.mipmap.ic_launcher);

        SharedPreferences preferences_pre = PreferenceManager.getDefaultSharedPreferences(context);
        name = preferences_pre.getString("Name", "");
        // Reset on each bind so that a match found for an earlier row or preference value can't
        // carry over.
        Pos_check = -1;

        // find the row of the song that was played last
        if (!name.equalsIgnoreCase("")) {

        // The whole list is scanned on every bind. If paths repeat, the last match wins.
        for (int i=0 ; i<model_songs.size() ; i++)
        {

            // The saved "Name" is a path, the same value later parsed as the media Uri.
            if (model_songs.get(i).path.equalsIgnoreCase(name) )
            {

                Pos_check = i ;

            }
        }
        }

         // Both branches set the visibility and both colors, because a reused holder keeps
         // whatever the last bind gave it.
         if (position==Pos_check)
         {

             holder.view_eq_music.setVisibility(View.VISIBLE);
             holder.txtview.setTextColor(context.getResources().getColor(R.color.yellow));
             holder.songtxt.setTextColor(context.getResources().getColor(R.color.yellow));

         }
         else
         {

             holder.view_eq_music.setVisibility(View.INVISIBLE);
             holder.txtview.setTextColor(context.getResources().getColor(R.color.switch_thumb_normal_material_dark));
             holder.songtxt.setTextColor(context.getResources().getColor(R.color.news_sdk_ad_content));

         }

        // The placeholder is shown while the album art loads.
        Glide.with(context).load(TimberUtils.getAlbumArtUri(model_song.albumId))
                .apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play))
                .into(holder.imgview);
        holder.txtview.setText(model_song.title);
        holder.songtxt.setText(model_song.artistName);


        holder.open_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pos = position ;
                MainActivity.main_pos = pos ;


                // The current player is stopped before new_Player replaces it.
                MainActivity.mpintro.stop();

                // The clicked row's own song: lastadded is replaced with model_songs below.
                final String p = model_songs.get(pos).path ;

                // When the Uri can't be opened, new_Player keeps the old player.
                MainActivity.new_Player(context, p);
                MainActivity.mpintro.start(); // just call this method to start playing;

                plye = true ;

                MainActivity.intent_view = true ;

                MainActivity.mpintro.start();
                // The pause icon is shown because playback has just started.
                MainActivity.is_play.setImageResource(R.mipmap.ic_pause_36dp);
                MainActivity.is_play_flag = true ;

                // A fresh copy of this list, so that main_pos, set to the clicked row, indexes the
                // same song in lastadded: clicking row 3 makes lastadded.get(3) that row's song.
                MainActivity.lastadded = new ArrayList<>();
                MainActivity.lastadded.addAll(model_songs);

                String  title = model_songs.get(pos).title +" - " ;
                final String artist = model_songs.get(pos).artistName ;
                // The title is followed by the artist in red, rendered through Html.fromHtml.
                String artist_html = ("<font color='#EE0000'>"+artist+"</font>");

                MainActivity.title_music.setText(Html.fromHtml(title+artist_html));

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                // This path is what later binds compare against, so the clicked row becomes the
                // highlighted one. apply updates the in-memory value at once and writes to disk in
                // the background.
                editor.putString("Name", MainActivity.lastadded.get(MainActivity.main_pos).path );
                editor.apply();

                MainActivity.isIs_play_flag = true ;

                Intent i = new Intent(context, View_Mp.class);

                // View_Mp opens only after the player, the flags and the title are set.
                context.startActivity(i);

            }
        });
    }


    @Override
    public int getItemCount() {
        return model_songs.size();
    }



}
