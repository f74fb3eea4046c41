/*
 * Shows one image per Model_Item_Reco, loading each item's image value through Glide as a drawable
 * resource id; rows have no text and no click handling.
 */
package com.example.hamidreza.music;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Adapter_item_Gneres extends RecyclerView.Adapter<Adapter_item_Gneres.ViewHolder> {

    Context context;
    /**
     * Static: a second adapter's constructor replaces the list that an earlier instance binds and
     * counts.
     */
    public static List<Model_Item_Reco> model_item_recos;


    public Adapter_item_Gneres(Context context, List<Model_Item_Reco> model_item_recos) {
        this.context = context;
        this.model_item_recos = model_item_recos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_gneres, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Model_Item_Reco model_item_reco = model_item_recos.get(position);

        // Glide loads into the reused holder's view, replacing the image of whichever item it
        // showed before.
        Glide.with(context).load(Integer.valueOf(model_item_reco.getImage()))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return model_item_recos.size();
    }


}
