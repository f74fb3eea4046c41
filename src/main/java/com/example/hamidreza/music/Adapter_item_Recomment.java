/*
 * Shows one image per Model_Item_Reco, sizing each image from the screen width so that two fit
 * across and loading it with Glide as a drawable resource id. Unlike the search and genre
 * adapters, this adapter holds its list per instance.
 */
package com.example.hamidreza.music;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.List;

public class Adapter_item_Recomment extends RecyclerView.Adapter<Adapter_item_Recomment.ViewHolder> {

    Context context;
    /**
     * Each adapter's own list.
     */
    public List<Model_Item_Reco> model_item_recos;



    public Adapter_item_Recomment(Context context, List<Model_Item_Reco> model_item_recos) {
        this.context = context;
        this.model_item_recos = model_item_recos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_recoment, parent, false);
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

        Point size = new Point();

        // two items per row: half the screen width minus a margin
        MainActivity.display.getSize(size);
        // size now holds the screen dimensions in pixels, read again on every bind.
        int width = size.x;
        int height = size.y;
        int width2 = width/2;
        // On a 1080 px wide screen: 1080 / 2 = 540, minus 25 gives 515 px per image.
        int width3 = width2-25;

        // The height is fixed at 180 px. These RelativeLayout params replace the image view's
        // params on each bind.
        holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(width3, 180));

        Glide.with(context).load(Integer.valueOf(model_item_reco.getImage()))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return model_item_recos.size();
    }


}
