/*
 * Feeds industry names to an AdapterView, one text row per entry. getView reuses recycled row
 * views and keeps a Holder in each view's tag, so the text view lookup runs only when a row is
 * first inflated.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.IndustryList;

import java.util.ArrayList;

public class IndustryListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Caches the row's text view so that reused rows skip findViewById.
     */
    private class Holder {
        TextView rb;

        private Holder(View view) {
            rb = view.findViewById(R.id.rb);
        }
    }

    IndustryList industryList;
    private ArrayList<IndustryList> industryListArrayList;

    public IndustryListAdapter(Context context, IndustryList industryList, ArrayList<IndustryList> industryLists) {
        industryListArrayList = industryLists;
        this.industryList = industryList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return industryListArrayList == null ? 0 : industryListArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return industryListArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on the item root in XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_industry,null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag was set when this view was first inflated here, so the cast holds for views
            // this adapter made.
            holder = (Holder) convertView.getTag();
        }
        IndustryList industrylist = (IndustryList) getItem(position);
        holder.rb.setText(industrylist.getName());
        return convertView;
    }
}
