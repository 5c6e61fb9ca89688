/*
 * Feeds a plain string array to a list view, one text row per entry. Row views are recycled, and a
 * holder kept as each view's tag means the TextView is found once per inflated row. A null array
 * counts as zero rows.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;

public class AboutAdapter extends BaseAdapter {

    private String[] contentList;

    //    Declare Context
    private Context context;

    public AboutAdapter(Context context, String[] contentList) {
        this.contentList = contentList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contentList == null ? 0 : contentList.length;
    }

    @Override
    public Object getItem(int i) {
        return contentList[i];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so IDs cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = null;

        if (view == null) {
            // A new row is inflated only when no recycled view is passed in, and the holder stored
            // as its tag is reused on later calls.
            view = LayoutInflater.from(context).inflate(R.layout.item_about_list, null);
            holder = new Holder(view);
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }

        String text = (String) getItem(position);

        // The color is set on every bind, not just on inflate, so a recycled row always shows the
        // title color.
        holder.rb.setTextColor(ContextCompat.getColor(context, R.color.cydatecTextTitle));
        holder.rb.setText(text);

        return view;
    }

    private class Holder {

        TextView rb;

        private Holder(View view) {
            rb = (TextView) view.findViewById(R.id.rb);
        }
    }
}
