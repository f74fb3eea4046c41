/*
 * Shows a vertical list of tiles, each a name and a drawable, from a Model_Item_Reco list the
 * caller supplies. onCreateViewHolder inflates item_artist, and the ViewHolder finds its image and
 * text views once per row view. After that, onBindViewHolder only fills those views for the row's
 * position, and getItemCount bounds the positions the RecyclerView asks for.
 */
package com.example.hamidreza.music;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Library tiles: one row per item with its image and its name.
 */
public class Adapter_Artist extends RecyclerView.Adapter<Adapter_Artist.ViewHolder> {

    Context context;
    /**
     * The caller's list is kept by reference, so later changes to it show only after the
     * RecyclerView is notified.
     */
    List<Model_Item_Reco> model_item_recos;


    public Adapter_Artist(Context context, List<Model_Item_Reco> model_item_recos) {
        this.context = context;
        this.model_item_recos = model_item_recos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with attachToRoot false gives the row the parent's layout parameters
        // while leaving the attaching to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_artist, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.text);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Model_Item_Reco model_item_reco = model_item_recos.get(position);
        holder.textView.setText(model_item_reco.getName());

        // getImage is a drawable resource id. Boxing it as an Integer makes Glide load it as a
        // resource.
        Glide.with(context).load(Integer.valueOf(model_item_reco.getImage()))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return model_item_recos.size();
    }


}
