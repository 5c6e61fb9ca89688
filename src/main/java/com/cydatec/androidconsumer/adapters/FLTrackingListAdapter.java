/*
 * Shows full-load bookings as cards with booking id, date, pickup and drop cities and status, plus
 * a button that opens the tracking screen for that booking. RecyclerView asks getItemCount for the
 * size and onCreateViewHolder for a new card, whose holder binds its widgets through ButterKnife.
 * onBindViewHolder then fills the texts from the caller's list and sets the click handler.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.FullloadTrackingActivity;
import com.cydatec.androidconsumer.api.models.FullloadTrackingList;

import java.util.ArrayList;

public class FLTrackingListAdapter extends RecyclerView.Adapter<FLTrackingListAdapter.FLTrackingHolder> {
    private Context mContext;
    /**
     * Holds the caller's list by reference and must not be null, since getItemCount calls size on
     * it. Later changes to it show only after this adapter is notified.
     */
    private ArrayList<FullloadTrackingList> flTrackingArrayList;

    public FLTrackingListAdapter(Context context, ArrayList<FullloadTrackingList> flTrackingLists) {
        mContext = context;
        flTrackingArrayList = flTrackingLists;
    }

    @Override
    public FLTrackingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false uses the parent's layout params but leaves adding the
        // card to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_fl_tracking, parent, false);
        return new FLTrackingHolder(view);
    }

    @Override
    public int getItemCount() {
        return flTrackingArrayList.size();
    }

    @Override
    public void onBindViewHolder(FLTrackingHolder holder, final int position) {
        // Each value is prefixed with ": ", so booking id 42 is shown as ": 42".
        holder.txtId.setText(": "+flTrackingArrayList.get(position).getBooking_id());
        holder.txtDate.setText(": "+flTrackingArrayList.get(position).getDate());
        holder.txtPickupCity.setText(": "+flTrackingArrayList.get(position).getPickup_city());
        holder.txtDropCity.setText(": "+flTrackingArrayList.get(position).getDrop_city());
        holder.txtOrderStatus.setText(": "+flTrackingArrayList.get(position).getService_status());

        // A new listener replaces the one from the last bind, so a recycled holder does not keep
        // the previous row's handler.
        holder.btnFlTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends both addresses, the origin and destination coordinates and the booking id
                // under fixed extra keys, which the tracking activity must read by the same names.
                // The item is read again at click time, at the position captured when the row was
                // bound.
                mContext.startActivity(new Intent(mContext, FullloadTrackingActivity.class)
                        .putExtra("pickup_location", flTrackingArrayList.get(position).getPickup_address())
                        .putExtra("drop_location", flTrackingArrayList.get(position).getDrop_address())
                        .putExtra("pickup_lat", flTrackingArrayList.get(position).getOrigin_lat())
                        .putExtra("pickup_lng", flTrackingArrayList.get(position).getOrigin_lng())
                        .putExtra("drop_lat", flTrackingArrayList.get(position).getDestination_lat())
                        .putExtra("drop_lng", flTrackingArrayList.get(position).getDestination_lng())
                        .putExtra("booking_id", flTrackingArrayList.get(position).getBooking_id())
                );
            }
        });
    }

    class FLTrackingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtId)
        TextView txtId;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.txtPickupCity)
        TextView txtPickupCity;
        @BindView(R.id.txtDropCity)
        TextView txtDropCity;
        @BindView(R.id.txtOrderStatus)
        TextView txtOrderStatus;
        @BindView(R.id.btnFlTrack)
        Button btnFlTrack;

        private FLTrackingHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; before this call they are null.
            ButterKnife.bind(this, itemView);
        }
    }
}
