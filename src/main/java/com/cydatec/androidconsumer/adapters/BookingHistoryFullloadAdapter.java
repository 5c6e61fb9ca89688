package com.cydatec.androidconsumer.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.BookingFullloadDetailsActivity;
import com.cydatec.androidconsumer.activities.BookingPartloadDetailsActivity;
import com.cydatec.androidconsumer.api.models.BookingHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per booking of the history tabs. A tap opens the booking's details screen for a result:
 * BookingPartloadDetailsActivity for service 1, BookingFullloadDetailsActivity otherwise.
 */
public class BookingHistoryFullloadAdapter extends RecyclerView.Adapter<BookingHistoryFullloadAdapter.BookingHolder> {

    /**
     * Request code of the details screen, whose result code is its cancel flag (1 = cancelled).
     */
    public static final int BOOKING_DETAILS = 101;

    /**
     * The hosting activity: it starts the details screen when no hosting fragment is found.
     */
    private Context mContext;
    /**
     * 1 = part load, 2 = full load; passed on as the details screen's int "service_id".
     */
    private int serviceId;
    /**
     * Held by reference: the fragments clear and fill it, then notify.
     */
    private ArrayList<BookingHistory> bookingHistoryArrayList;

    private OnLoadMoreListener loadMoreListener;
    private boolean isLoading = false;
    private boolean isMoreDataAvailable = true;
    /**
     * Row whose details screen is open, so its result can update that row.
     */
    private int selectedPosition = -1;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public BookingHistoryFullloadAdapter(Context context, int serviceId, ArrayList<BookingHistory> list) {
        mContext = context;
        this.serviceId = serviceId;
        bookingHistoryArrayList = list;
    }

    @Override
    public BookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_booking_history, parent, false);
        return new BookingHolder(view);
    }

    @Override
    public int getItemCount() {
        return bookingHistoryArrayList.size();
    }

    @Override
    public void onBindViewHolder(final BookingHolder holder, int position) {
        // Reaching the last row asks the listener for more, once until notifyDataChanged.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        BookingHistory booking = bookingHistoryArrayList.get(position);
        holder.txtBookingId.setText(booking.getBooking_string_id());
        holder.txtBookingStatus.setText(booking.getBooking_status());
        holder.txtDate.setText(booking.getPickup_date() + " " + booking.getPickup_time());
        holder.txtPickupLocation.setText(booking.getPickup_location());
        holder.txtDropLocation.setText(booking.getDrop_location());
        holder.txtVehicle.setText(booking.getVehicle());
        holder.txtTotalFare.setText("₹ " + booking.getTotal_invoice_amount());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetails(view, holder.getAdapterPosition());
            }
        });
    }

    /**
     * "edit" is "1" only while the booking has not started (service status 0) and is not
     * cancelled; the details screen then shows Edit and Cancel.
     */
    private void openDetails(View view, int position) {
        if (position == RecyclerView.NO_POSITION)
            return;
        selectedPosition = position;
        BookingHistory booking = bookingHistoryArrayList.get(position);
        boolean editable = "0".equals(booking.getService_status_id())
                && !"Cancelled".equalsIgnoreCase(booking.getBooking_status());

        Intent intent = new Intent(mContext, serviceId == 1 ? BookingPartloadDetailsActivity.class : BookingFullloadDetailsActivity.class)
                .putExtra("booking_id", booking.getBooking_id())
                .putExtra("service_id", serviceId)
                .putExtra("booking_status", booking.getBooking_status())
                .putExtra("edit", editable ? "1" : "0");

        // Started through the fragment that shows the list, so the result reaches that fragment.
        Fragment fragment = findHostFragment(((FragmentActivity) mContext).getSupportFragmentManager().getFragments(), view);
        if (fragment != null)
            fragment.startActivityForResult(intent, BOOKING_DETAILS);
        else
            ((Activity) mContext).startActivityForResult(intent, BOOKING_DETAILS);
    }

    /**
     * The innermost added fragment whose view contains the given view, searched through the
     * nested fragment managers; null when none does.
     */
    private Fragment findHostFragment(List<Fragment> fragments, View view) {
        for (Fragment fragment : fragments) {
            if (fragment == null || !fragment.isAdded())
                continue;
            Fragment child = findHostFragment(fragment.getChildFragmentManager().getFragments(), view);
            if (child != null)
                return child;
            if (fragment.getView() != null && isInside(view, fragment.getView()))
                return fragment;
        }
        return null;
    }

    private boolean isInside(View view, View root) {
        if (view == root)
            return true;
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == root)
                return true;
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * Passed on by the hosting fragment. A cancel on the details screen marks the opened row.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BOOKING_DETAILS && resultCode == 1
                && selectedPosition >= 0 && selectedPosition < bookingHistoryArrayList.size()) {
            bookingHistoryArrayList.get(selectedPosition).setBooking_status("Cancelled");
            notifyItemChanged(selectedPosition);
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Redraws the rows and ends the current load-more round.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    class BookingHolder extends RecyclerView.ViewHolder {
        TextView txtBookingId;
        TextView txtBookingStatus;
        TextView txtDate;
        TextView txtPickupLocation;
        TextView txtDropLocation;
        TextView txtVehicle;
        TextView txtTotalFare;

        private BookingHolder(View itemView) {
            super(itemView);
            txtBookingId = (TextView) itemView.findViewById(R.id.txtBookingId);
            txtBookingStatus = (TextView) itemView.findViewById(R.id.txtBookingStatus);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtPickupLocation = (TextView) itemView.findViewById(R.id.txtPickupLocation);
            txtDropLocation = (TextView) itemView.findViewById(R.id.txtDropLocation);
            txtVehicle = (TextView) itemView.findViewById(R.id.txtVehicle);
            txtTotalFare = (TextView) itemView.findViewById(R.id.txtTotalFare);
        }
    }
}
