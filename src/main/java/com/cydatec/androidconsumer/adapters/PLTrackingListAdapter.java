/*
 * Lists part-load bookings in a RecyclerView, one card per PartloadTrackingList entry.
 * onCreateViewHolder inflates the card and binds its views. onBindViewHolder copies the booking
 * fields into the texts and wires the track button to open PartloadTrackingNewActivity for that
 * booking.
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
import com.cydatec.androidconsumer.activities.PartloadTrackingNewActivity;
import com.cydatec.androidconsumer.api.models.PartloadTrackingList;

import java.util.ArrayList;

public class PLTrackingListAdapter extends RecyclerView.Adapter<PLTrackingListAdapter.PLTrackingHolder> {
    private Context mContext;
    private ArrayList<PartloadTrackingList> plTrackingArrayList;

    public PLTrackingListAdapter(Context context, ArrayList<PartloadTrackingList> list) {
        mContext = context;
        plTrackingArrayList = list;
    }

    @Override
    public PLTrackingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cv_pl_tracking, parent, false);

        return new PLTrackingHolder(view);
    }

    @Override
    public int getItemCount() {
        return plTrackingArrayList.size();
    }

    @Override
    public void onBindViewHolder(final PLTrackingHolder holder, final int position) {
        // Every value is shown after a ": " prefix, so a booking id string of ABC appears as ":
        // ABC". A null getter result appears as ": null", because string concatenation turns null
        // into that text.
        holder.txtId.setText(": " + plTrackingArrayList.get(position).getBooking_id_string());
        holder.txtDate.setText(": " + plTrackingArrayList.get(position).getDate());
        holder.txtPickupCity.setText(": " + plTrackingArrayList.get(position).getPickup_city());
        holder.txtDropCity.setText(": " + plTrackingArrayList.get(position).getDrop_city());
        holder.txtOrderStatus.setText(": " + plTrackingArrayList.get(position).getService_status());
        // A fresh listener is set on each bind, replacing the one left by the row this holder
        // showed before, so the button always acts for the row now bound.
        holder.btnFlTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra carries getBooking_id, not the display string shown in txtId, and
                // position is the value captured when this row was bound.
                mContext.startActivity(new Intent(mContext, PartloadTrackingNewActivity.class).putExtra("booking_id", plTrackingArrayList.get(position).getBooking_id()));
            }
        });
    }

    class PLTrackingHolder extends RecyclerView.ViewHolder {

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

        private PLTrackingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
