/*
 * Binds each Offer to a cv_offer card: Picasso loads the offer image into the card, with the
 * nodata drawable as both placeholder and error image, and the title, content and creation time go
 * straight into text views. The list is held by reference, and getItemCount reads its size on
 * every call, so whoever owns the list must notify the adapter after changing it. A load call that
 * throws falls back to the nodata drawable, so a card never keeps an image from an earlier offer.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.Offer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Offer rows for the home screen on the cv_offer card: image, title, content and creation time.
 */
public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OffersHolder> {
    private Context mContext;
    /**
     * Not copied: changes made by the owner show once the adapter is notified.
     */
    private ArrayList<Offer> offersList;

    public OffersAdapter(Context context, ArrayList<Offer> offersList) {
        mContext = context;
        this.offersList = offersList;
    }

    @Override
    public OffersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_offer, parent, false);
        return new OffersHolder(view);
    }

    @Override
    public int getItemCount() {
        return offersList.size();
    }

    @Override
    public void onBindViewHolder(OffersHolder holder, int position) {
        // The try covers only building and starting the Picasso request; the text fields are bound
        // whether or not it throws.
        try {
            // Picasso refuses an empty URL; the placeholder is then shown.
            Picasso.with(mContext).load(offersList.get(position).getOffer_image_url())
                    .placeholder(R.drawable.nodata).error(R.drawable.nodata).into(holder.img_offer_image);
        } catch (Exception e) {
            e.printStackTrace();
            // Holders are recycled, so a request still pending from an earlier bind could later
            // overwrite the fallback; cancelling it first keeps the nodata image.
            Picasso.with(mContext).cancelRequest(holder.img_offer_image);
            holder.img_offer_image.setImageResource(R.drawable.nodata);
        }
        holder.txt_offer_title.setText(offersList.get(position).getOffer_title());
        holder.txt_offer_content.setText(offersList.get(position).getOffer_content());
        holder.txt_offer_datetime.setText(offersList.get(position).getCreated_at());
    }

    /**
     * Looks up the card's four views once, so each later bind only sets their contents.
     */
    class OffersHolder extends RecyclerView.ViewHolder {
        TextView txt_offer_title;
        ImageView img_offer_image;
        TextView txt_offer_content;
        TextView txt_offer_datetime;

        private OffersHolder(View itemView) {
            super(itemView);
            txt_offer_title = (TextView) itemView.findViewById(R.id.txt_offer_title);
            img_offer_image = (ImageView) itemView.findViewById(R.id.img_offer_image);
            txt_offer_content = (TextView) itemView.findViewById(R.id.txt_offer_content);
            txt_offer_datetime = (TextView) itemView.findViewById(R.id.txt_offer_datetime);
        }
    }
}
