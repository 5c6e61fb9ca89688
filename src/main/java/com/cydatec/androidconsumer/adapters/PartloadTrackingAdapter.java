/*
 * Draws a list of Tracking steps as a timeline in a RecyclerView. getItemViewType turns each row's
 * position and the list size into a line type, which the holder applies once when created.
 * onBindViewHolder then chooses a marker from the step's status, formats and shows the date when
 * there is one, and shows the message.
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
import com.cydatec.androidconsumer.api.models.OrderStatus;
import com.cydatec.androidconsumer.api.models.Tracking;
import com.cydatec.androidconsumer.commonutils.DateTimeUtils;
import com.cydatec.androidconsumer.commonutils.VectorDrawableUtils;

import java.util.List;

public class PartloadTrackingAdapter extends RecyclerView.Adapter<PartloadTrackingAdapter.TrackingHolder> {
    private Context mContext;
    private List<Tracking> trackingArrayList;

    public PartloadTrackingAdapter(Context context, List<Tracking> list) {
        mContext = context;
        trackingArrayList = list;
    }

    @Override
    public TrackingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cv_tracking, parent, false);

        return new TrackingHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // In a list of four steps, positions 0 and 3 are the ends and positions 1 and 2 are middle
        // rows. The same row can change type when steps are added or removed.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return trackingArrayList.size();
    }

    @Override
    public void onBindViewHolder(final TrackingHolder holder, int position) {
        // Log.d throws on a null message, so the message is logged through String.valueOf.
        Log.d("First", "Working");
        Tracking tracking = trackingArrayList.get(position);
        Log.d("First", String.valueOf(tracking.getMessage()));

        // Statuses are compared with ==. INACTIVE gets a grey marker and ACTIVE the marker in the
        // primary colour. Any other status gets the plain marker tinted with the primary colour.
        if (tracking.getStatus() == OrderStatus.INACTIVE) {
            holder.mTimelineView.setMarker(VectorDrawableUtils.getDrawable(mContext, R.drawable.ic_marker_inactive, android.R.color.darker_gray));
        } else if (tracking.getStatus() == OrderStatus.ACTIVE) {
            holder.mTimelineView.setMarker(VectorDrawableUtils.getDrawable(mContext, R.drawable.ic_marker_active, R.color.colorPrimary));
        } else {
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.ic_marker), ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        // The date must be non-null. Visibility is set in both branches because holders are
        // recycled: a row with an empty date must hide a time view that an earlier row may have
        // shown, and the reverse.
        if (!tracking.getDate().isEmpty()) {
            holder.txt_time.setVisibility(View.VISIBLE);
            // The two patterns describe the stored form and the displayed form. The shown text is
            // a 12-hour time with an AM/PM marker, then the day, short month name and four-digit
            // year.
            holder.txt_time.setText(DateTimeUtils.parseDateTime(tracking.getDate(), "yyyy-MM-dd HH:mm", "hh:mm a, dd-MMM-yyyy"));
        } else {
            holder.txt_time.setVisibility(View.GONE);
        }
        holder.txt_message.setText(tracking.getMessage());
    }

    class TrackingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_message)
        TextView txt_message;
        @BindView(R.id.time_marker)
        TimelineView mTimelineView;

        private TrackingHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTimelineView.initLine(viewType);
        }
    }
}
