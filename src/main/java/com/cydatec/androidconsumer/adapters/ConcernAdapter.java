/*
 * Lists concerns in a list view, one text row per ConcernList entry showing its name, using the
 * cv_your_concern row layout. Rows are recycled, and their TextView is reached through a holder
 * kept as the view's tag.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.ConcernList;

import java.util.ArrayList;

public class ConcernAdapter extends BaseAdapter {

    private ArrayList<ConcernList> yourConcernArrayList;

    //    Declare Context
    private Context mContext;
    ConcernList concernList;

    public ConcernAdapter(Context context, ConcernList concernList, ArrayList<ConcernList> yourConcernArrayList) {
        this.yourConcernArrayList = yourConcernArrayList;
        this.concernList = concernList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return yourConcernArrayList == null ? 0 : yourConcernArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws on a null list, whereas getCount treats a null list as empty.
        return yourConcernArrayList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // All rows report ID 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = null;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.cv_your_concern, null);
            holder = new Holder(view);
            view.setTag(holder);

        } else {
            // A recycled row already carries its holder, so only newly inflated rows call
            // findViewById.
            holder = (Holder) view.getTag();
        }

        ConcernList concern = (ConcernList) getItem(position);

        holder.txtYourConcern.setText(concern.getName());

        return view;
    }

    private class Holder {

        TextView txtYourConcern;

        private Holder(View view) {
            txtYourConcern = (TextView) view.findViewById(R.id.txtYourConcern);
        }
    }
}
