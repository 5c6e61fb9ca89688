/*
 * Lists companies in a list view, one text row per CompanyList entry showing its name. Rows are
 * recycled through a holder stored as the view's tag, so the text view is looked up once per
 * inflated row.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.CompanyList;

import java.util.ArrayList;

public class CompanyListAdapter extends BaseAdapter {

    private ArrayList<CompanyList> companyListArrayList;

    //    Declare Context
    private Context mContext;
    CompanyList companyList;

    public CompanyListAdapter(Context context, CompanyList companyList, ArrayList<CompanyList> companyListArrayList) {
        this.companyListArrayList = companyListArrayList;
        this.companyList = companyList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return companyListArrayList == null ? 0 : companyListArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // There is no null check here, so the list must be non-null and the index below its size.
        return companyListArrayList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Every row has ID 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = null;

        if (view == null) {
            // The row is inflated without a parent, and the holder made here is attached as its
            // tag so later calls with this view skip the lookup.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_company, null);
            holder = new Holder(view);
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
        }

        CompanyList company = (CompanyList) getItem(position);

        holder.company_type.setText(company.getName());

        return view;
    }

    private class Holder {

        TextView company_type;

        private Holder(View view) {
            company_type = (TextView) view.findViewById(R.id.company_type);
        }
    }
}
