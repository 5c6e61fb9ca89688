/*
 * Shows bookings in a RecyclerView, one cv_flpl_tracking card per TrackingList entry, with id,
 * date, pickup and drop city and service status. Each card's track button opens a tracking screen
 * chosen from the booking id string. FullloadTrackingActivity gets addresses, coordinates and the
 * booking id, and PartloadTrackingNewActivity gets only the booking id. Holders bind their views
 * through ButterKnife when created, and each bind and click reads the shared list again by
 * position.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.FullloadTrackingActivity;
import com.cydatec.androidconsumer.activities.PartloadTrackingNewActivity;
import com.cydatec.androidconsumer.api.models.TrackingList;

import java.util.ArrayList;

public class TrackingListAdapter extends RecyclerView.Adapter<TrackingListAdapter.TrackingHolder> {
    private ArrayList<TrackingList> trackingArrayList;
    private Context mContext;

    public TrackingListAdapter(Context context, ArrayList<TrackingList> trackingArrayList) {
        this.mContext = context;
        this.trackingArrayList = trackingArrayList;
    }

    @Override
    public TrackingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card the RecyclerView's layout
        // params but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_flpl_tracking, parent, false);
        return new TrackingHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, because its size is read directly.
        return trackingArrayList.size();
    }

    @Override
    public void onBindViewHolder(TrackingHolder holder, final int position) {
        // Each value is shown after ": ", so a booking id string "FL101" displays as ": FL101".
        holder.txtId.setText(": " + trackingArrayList.get(position).getBooking_id_string());
        holder.txtDate.setText(": " + trackingArrayList.get(position).getDate());
        holder.txtPickupCity.setText(": " + trackingArrayList.get(position).getPickup_city());
        holder.txtDropCity.setText(": " + trackingArrayList.get(position).getDrop_city());
        holder.txtOrderStatus.setText(": " + trackingArrayList.get(position).getService_status());

        // The listener captures the position passed to this bind, and it looks the item up in the
        // list again on each click.
        holder.btnFlTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // contains() matches anywhere in the string, and "FL" is tested before "PL".
                    // An id string holding both opens FullloadTrackingActivity, and one holding
                    // neither makes the click do nothing.
                    if (trackingArrayList.get(position).getBooking_id_string().contains("FL")) {
                        // Started with the context given to the constructor, and the extra keys
                        // here are the names under which the tracking screen receives each value.
                        mContext.startActivity(new Intent(mContext, FullloadTrackingActivity.class)
                                .putExtra("pickup_location", trackingArrayList.get(position).getPickup_address())
                                .putExtra("drop_location", trackingArrayList.get(position).getDrop_address())
                                .putExtra("pickup_lat",trackingArrayList.get(position).getOrigin_lat())
                                .putExtra("pickup_lng",trackingArrayList.get(position).getOrigin_lng())
                                .putExtra("drop_lat",trackingArrayList.get(position).getDestination_lat())
                                .putExtra("drop_lng",trackingArrayList.get(position).getDestination_lng())
                                .putExtra("booking_id", trackingArrayList.get(position).getBooking_id())
                        );
                    } else if (trackingArrayList.get(position).getBooking_id_string().contains("PL")) {
                        // Only the numeric-or-other booking id from getBooking_id is passed, not
                        // the id string used to choose the screen.
                        mContext.startActivity(new Intent(mContext, PartloadTrackingNewActivity.class)
                                .putExtra("booking_id", trackingArrayList.get(position).getBooking_id())
                        );
                    }
                } catch (Exception e) {
                    // Any failure, such as a null booking id string, is logged and a short
                    // message is shown.
                    e.printStackTrace();
                    Toast.makeText(mContext, "Unable to open tracking", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fields are package-visible and not private, because ButterKnife's binding class in this
     * package assigns them directly.
     */
    class TrackingHolder extends RecyclerView.ViewHolder {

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

        private TrackingHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every holder from onCreateViewHolder has its views
            // set before onBindViewHolder uses them.
            ButterKnife.bind(TrackingHolder.this, itemView);
        }
    }
}
