/*
 * Feeds a list-style view with recent places, showing each place's primary and secondary text.
 * getView reuses a recycled row when one is given. It keeps the row's Holder in the view's tag, so
 * the two text views are looked up only when the row is first inflated.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.dbmodels.RecentPlace;

import java.util.ArrayList;

public class PlacesAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<RecentPlace> places;

    public PlacesAdapter(Context context, ArrayList<RecentPlace> list){
        mContext = context;
        places = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return places == null ? 0 : places.size();
    }

    @Override
    public Object getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_places, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            // A row handed back for reuse already carries the Holder set on it when it was
            // inflated, so only the texts need updating.
            holder = (Holder) convertView.getTag();
        }

        RecentPlace item = (RecentPlace) getItem(position);

        holder.txtPrimary.setText(item.getPrimaryText());
        holder.txtSecondary.setText(item.getSecondaryText());

        return convertView;
    }

    private class Holder {
        TextView txtPrimary, txtSecondary;

        Holder(View v) {
             txtPrimary = (TextView) v.findViewById(R.id.txtPrimary);
             txtSecondary = (TextView) v.findViewById(R.id.txtSecondary);
        }
    }
}
