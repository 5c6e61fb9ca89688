package com.cydatec.androidconsumer.adapters;

import android.content.Context;

import com.cydatec.androidconsumer.api.models.BookingHistory;

import java.util.ArrayList;

/**
 * The part-load history tabs' rows: the same rows as BookingHistoryFullloadAdapter, whose service
 * id 1 opens BookingPartloadDetailsActivity.
 */
public class BookingHistoryPartloadAdapter extends BookingHistoryFullloadAdapter {

    public BookingHistoryPartloadAdapter(Context context, int serviceId, ArrayList<BookingHistory> list) {
        super(context, serviceId, list);
    }
}
