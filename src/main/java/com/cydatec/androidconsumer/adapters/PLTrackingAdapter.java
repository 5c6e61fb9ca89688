/*
 * Shows a list of LastLocation entries as a vertical timeline in a RecyclerView. getItemViewType
 * derives a line type from each row's position and the list size. onCreateViewHolder passes that
 * type to the holder so its TimelineView sets up its line once. onBindViewHolder then picks a
 * marker from the entry's status and fills the status, time and city texts.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.LastLocation;
import com.cydatec.androidconsumer.commonutils.VectorDrawableUtils;

import java.util.ArrayList;

public class PLTrackingAdapter extends RecyclerView.Adapter<PLTrackingAdapter.PLTrackingHolder> {
    private Context mContext;
    private ArrayList<LastLocation> pltArrayList;

    public PLTrackingAdapter(Context context, ArrayList<LastLocation> list) {
        mContext = context;
        pltArrayList = list;
    }

    @Override
    public PLTrackingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cv_tracking, parent, false);

        // The view type is handed to the holder so the timeline can draw its line segment for that
        // type, which getItemViewType gives by the row's place in the list.
        return new PLTrackingHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both position and getItemCount. With three rows, positions 0 and 2
        // are the two ends and position 1 is a middle row, so when the list grows or shrinks an
        // existing row can need a different type.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return pltArrayList.size();
    }

    @Override
    public void onBindViewHolder(final PLTrackingHolder holder, int position) {
        Log.d("First", "Working");
        LastLocation tracking = pltArrayList.get(position);

        // The status must be non-null. The match ignores case, so "hub" and "Hub" both get the
        // grey inactive marker and "transit" gets the active marker in the primary colour. Any
        // other status falls back to the plain marker tinted with the primary colour.
        if (tracking.getStatus().equalsIgnoreCase("HUB")) {
            holder.mTimelineView.setMarker(VectorDrawableUtils.getDrawable(mContext, R.drawable.ic_marker_inactive, android.R.color.darker_gray));
        } else if (tracking.getStatus().equalsIgnoreCase("TRANSIT")) {
            holder.mTimelineView.setMarker(VectorDrawableUtils.getDrawable(mContext, R.drawable.ic_marker_active, R.color.colorPrimary));
        } else {
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.ic_marker), ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        holder.txt_status.setText(tracking.getStatus());
        holder.txt_time.setText(tracking.getDatetime());
        holder.txt_message.setText(tracking.getCity());
    }

    class PLTrackingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_status)
        TextView txt_status;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_message)
        TextView txt_message;
        @BindView(R.id.time_marker)
        TimelineView mTimelineView;

        private PLTrackingHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The line is set up once per holder, which holds because RecyclerView reuses a holder
            // only for rows of the same view type.
            mTimelineView.initLine(viewType);
        }
    }
}
