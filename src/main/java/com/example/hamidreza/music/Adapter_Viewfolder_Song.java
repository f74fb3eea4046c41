/*
 * Lists the songs of one folder with album art, title and artist, without any playing highlight. A
 * row click saves the row's path under the "Name" preference, finds that path in
 * MainActivity.lastadded and uses its index there as MainActivity.main_pos. It then restarts
 * MainActivity.mpintro on that song, sets the pause icon and flags, shows the title and artist and
 * opens View_Mp. Unlike the main song list, it leaves lastadded unchanged, so main_pos keeps
 * indexing the full list.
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

import java.util.List;

public class Adapter_Viewfolder_Song extends RecyclerView.Adapter<Adapter_Viewfolder_Song.ViewHolder> {

    String[] image;
    String name;
    private Context context;
    /**
     * Static: the latest constructor call sets the list that every instance binds.
     */
    public static List<Model_Song> model_songs;
    int pos;


    public Adapter_Viewfolder_Song(Context context, List<Model_Song> model_songs) {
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
    /**
     * An index into MainActivity.lastadded, not into this list. It is not reset per click, so when
     * no path matches it keeps the previous click's value, or 0 at first.
     */
    int Pos_check ;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Model_Song model_song = model_songs.get(position);

        // Reset first because holders are reused, so stale art doesn't show while Glide loads.
        holder.imgview.setImageResource(R.mipmap.ic_launcher);

        Glide.with(context).load(TimberUtils.getAlbumArtUri(model_song.albumId))
                .apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play))
                .into(holder.imgview);
        holder.txtview.setText(model_song.title);
        holder.songtxt.setText(model_song.artistName);

        holder.open_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pos = position ;

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("Name", model_songs.get(position).path);
                editor.apply();
                // Read back at once: apply updates the in-memory preferences immediately, so name
                // is the path just saved.
                name = preferences.getString("Name", "");

                // locate the clicked song in the full song list
                if (!name.equalsIgnoreCase("")) {

                    // Row positions here differ from lastadded, so the song is found by a
                    // case-insensitive path match. If paths repeat, the last match wins.
                    for (int i=0 ; i<MainActivity.lastadded.size() ; i++)
                    {

                        if (MainActivity.lastadded.get(i).path.equalsIgnoreCase(name) )
                        {

                            Pos_check = i ;

                        }
                    }
                }

                // Folder row 0 may be song 7 of the full list, in which case main_pos becomes 7.
                MainActivity.main_pos = Pos_check;

                MainActivity.mpintro.stop();

                // Taken from lastadded at the found index; its path matches the clicked one,
                // ignoring case.
                final String p = MainActivity.lastadded.get(MainActivity.main_pos).path ;

                // When the Uri can't be opened, new_Player keeps the old player.
                MainActivity.new_Player(context, p);
                MainActivity.mpintro.start(); // just call this method to start playing;

                plye = true ;

                MainActivity.intent_view = true ;

                MainActivity.mpintro.start();
                MainActivity.is_play.setImageResource(R.mipmap.ic_pause_36dp);
                MainActivity.is_play_flag = true ;

                    // Title and artist come from this folder list at the clicked row, which holds
                    // the same song as lastadded at main_pos when the search matched.
                    String  title = model_songs.get(pos).title +" - " ;
                final String artist = model_songs.get(pos).artistName ;
                String artist_html = ("<font color='#EE0000'>"+artist+"</font>");

                MainActivity.title_music.setText(Html.fromHtml(title+artist_html));

                    MainActivity.isIs_play_flag = true ;

                Intent i = new Intent(context, View_Mp.class);

                // Started after the player, the flags and the title are set.
                context.startActivity(i);

            }
        });

    }

    @Override
    public int getItemCount() {
        return model_songs.size();
    }

}
