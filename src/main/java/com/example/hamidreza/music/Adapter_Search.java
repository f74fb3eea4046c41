/*
 * Shows Model_Item_Reco entries as text labels over an image, widening each image to fit its label
 * and loading it with Glide. The list is static, so every instance reads whatever list the latest
 * constructor stored.
 */
package com.example.hamidreza.music;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class Adapter_Search extends RecyclerView.Adapter<Adapter_Search.ViewHolder> {

    Context context;
    public static List<Model_Item_Reco> model_item_recos;


    public Adapter_Search(Context context, List<Model_Item_Reco> model_item_recos) {
        this.context = context;
        this.model_item_recos = model_item_recos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_search, parent, false);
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
        // The name's length in characters drives the image width below; an empty name gives a
        // width of 0.
        int length = model_item_reco.getName().length();
        holder.textView.setText(model_item_reco.getName());

        // size the background to the label length
        if (length>6) {
            // Widths are in pixels: a 10-character name gets 10 × 14 = 140 px, while a 5-character
            // name gets 5 × 18 = 90 px, each 50 px high.
            holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(length *14, 50));
        } else {
            holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(length * 18, 50));
        }

        // Glide treats the Integer as a drawable resource id and loads it into the reused holder's
        // image view, replacing what it showed before.
        Glide.with(context).load(Integer.valueOf(model_item_reco.getImage()))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return model_item_recos.size();
    }


}
