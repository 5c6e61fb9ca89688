/*
 * Lists booking IDs in a list view, one text row per BookingIdList entry showing its booking
 * string id. Rows are recycled, and each row's TextView is reached through a holder stored as the
 * view's tag.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.BookingIdList;

import java.util.ArrayList;

public class BookingIdAdapter extends BaseAdapter {

    private ArrayList<BookingIdList> bookingISArrayList;

    //    Declare Context
    private Context mContext;
    BookingIdList bookingIdList;

    public BookingIdAdapter(Context context, BookingIdList bookingIdList, ArrayList<BookingIdList> bookingISArrayList) {
        this.bookingISArrayList = bookingISArrayList;
        this.bookingIdList = bookingIdList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return bookingISArrayList == null ? 0 : bookingISArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount this does not check for null, so it needs a non-null list and an index
        // below its size.
        return bookingISArrayList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // All rows share ID 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = null;

        if (view == null) {
            // Uses the same cv_your_concern row layout as ConcernAdapter, so both read their text
            // view from txtYourConcern.
            view = LayoutInflater.from(mContext).inflate(R.layout.cv_your_concern, null);
            holder = new Holder(view);
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }

        BookingIdList bookingId = (BookingIdList) getItem(position);

        holder.txtYourConcern.setText(bookingId.getBooking_string_id());

        return view;
    }

    private class Holder {

        TextView txtYourConcern;

        private Holder(View view) {
            txtYourConcern = (TextView) view.findViewById(R.id.txtYourConcern);
        }
    }
}
