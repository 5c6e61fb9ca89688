/*
 * Shows offers as cards with an image loaded through Picasso, a title, content and creation time.
 * RecyclerView inflates cards in onCreateViewHolder, the holder binds its widgets with
 * ButterKnife, and onBindViewHolder fills them from the caller's list.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.Offer;

import java.util.ArrayList;

public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferHolder> {
    private Context mContext;
    /**
     * Held by reference and must not be null, since getItemCount calls size on it.
     */
    private ArrayList<Offer> offersArrayList;

    public OfferListAdapter(Context context, ArrayList<Offer> offersArrayList) {
        mContext = context;
        this.offersArrayList = offersArrayList;
    }

    @Override
    public OfferHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_offer, parent, false);
        return new OfferHolder(view);
    }

    @Override
    public int getItemCount() {
        return offersArrayList.size();
    }

    @Override
    public void onBindViewHolder(OfferHolder holder, int position) {
        try {
            // The nodata drawable shows while loading and when the load fails. Exceptions thrown
            // while building the request fall to the catch below.
            Picasso.with(mContext).load(offersArrayList.get(position).getOffer_image_url())
                    .placeholder(R.drawable.nodata).error(R.drawable.nodata).into(holder.img_offer_image);
        }catch (Exception e){
            e.printStackTrace();
            // Stops any pending load for this recycled view, so it cannot later overwrite the
            // fallback image.
            Picasso.with(mContext).cancelRequest(holder.img_offer_image);
            holder.img_offer_image.setImageResource(R.drawable.nodata);
        }
        holder.txt_offer_title.setText(offersArrayList.get(position).getOffer_title());
        holder.txt_offer_content.setText(offersArrayList.get(position).getOffer_content());
        // The creation time is shown exactly as the model returns it, with no reformatting.
        holder.txt_offer_datetime.setText(offersArrayList.get(position).getCreated_at());
    }

    class OfferHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_offer_title)
        TextView txt_offer_title;
        @BindView(R.id.img_offer_image)
        ImageView img_offer_image;
        @BindView(R.id.txt_offer_content)
        TextView txt_offer_content;
        @BindView(R.id.txt_offer_datetime)
        TextView txt_offer_datetime;

        private OfferHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
