/*
 * Feeds an AdapterView with one row per PurposeList entry, and each row shows only the entry's
 * name. getView inflates item_purpose only when no recycled view is supplied. It then keeps a
 * Holder in the view's tag, so later calls reuse the TextView it already looked up.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.PurposeList;

import java.util.ArrayList;

public class PurposeListAdapter extends BaseAdapter {

    private Context mContext;
    PurposeList purposeList;
    private ArrayList<PurposeList> purposeListArrayList;

    public PurposeListAdapter(Context mContext, PurposeList purposeList, ArrayList<PurposeList> purposeListArrayList) {
        this.purposeListArrayList = purposeListArrayList;
        this.purposeList = purposeList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the AdapterView shows no rows instead of failing on
        // size().
        return purposeListArrayList == null ? 0 : purposeListArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return purposeListArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // A null root means the parent's layout params are not applied to the inflated row,
            // and the row is not attached here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_purpose, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);

        }
        else {
            // A recycled view already carries the Holder set when it was first inflated, so
            // findViewById is skipped.
            holder = (Holder) convertView.getTag();
        }
        PurposeList purpose = (PurposeList) getItem(position);
        // The cast relies on every list element being a PurposeList, and getName is shown as is.
        holder.rb.setText(purpose.getName());

        return convertView;
    }

    private class Holder{
        TextView rb;

        private Holder(View v){
            rb = v.findViewById(R.id.rb);
        }
    }
}
