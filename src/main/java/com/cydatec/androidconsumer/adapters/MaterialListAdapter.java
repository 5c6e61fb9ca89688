/*
 * Lists material names in a RecyclerView, one card per material, and defines a name-prefix filter
 * over the same list. The adapter keeps the caller's list. onCreateViewHolder inflates a card, the
 * holder binds its text view through ButterKnife, and onBindViewHolder writes the name. The filter
 * gathers matches into a second list and then asks the adapter to redraw.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.MaterialList;

import java.util.ArrayList;

public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.MaterialHolder> {
    /**
     * Collects filter matches; performFiltering clears and refills it on each run.
     */
    ArrayList<MaterialList> filteredmaterialArrayList;
    Context mContext;
    CustomFilter mFilter;
    private ArrayList<MaterialList> materialListArrayList;

    public MaterialListAdapter(Context context, ArrayList<MaterialList> materialLists) {
        mContext = context;
        materialListArrayList = materialLists;
    }

    @Override
    public MaterialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_material, parent, false);
        return new MaterialHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count comes from the full list the caller passed in.
        return materialListArrayList.size();
    }

    @Override
    public void onBindViewHolder(MaterialHolder holder, int position) {
        holder.txtMaterialName.setText(materialListArrayList.get(position).getName());
    }

    /**
     * Matches materials whose names start with the query, ignoring case. Filter runs
     * performFiltering on a worker thread and publishResults on the UI thread.
     */
    class CustomFilter extends Filter {
        private MaterialListAdapter mAdapter;

        private CustomFilter(MaterialListAdapter materialListAdapter) {
            this.mAdapter = materialListAdapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            filteredmaterialArrayList.clear();
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // An empty query keeps every material.
            if (constraint.length() == 0) {
                filteredmaterialArrayList.addAll(materialListArrayList);
            } else {
                // The query is lowercased and trimmed but names are only lowercased, so "ce"
                // matches "Cement" while a name with a leading space never matches.
                String prefix = constraint.toString().toLowerCase().trim();
                for (MaterialList materialList : materialListArrayList) {
                    if (materialList.getName().toLowerCase().startsWith(prefix)) {
                        filteredmaterialArrayList.add(materialList);
                    }
                }
            }
            System.out.println("Count Number " + filteredmaterialArrayList.size());
            // Values and count both describe the same match list.
            filterResults.values = filteredmaterialArrayList;
            filterResults.count = filteredmaterialArrayList.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            System.out.println("Count Number 2 " + ((ArrayList) filterResults.values).size());
            // Redraws every row after filtering.
            mAdapter.notifyDataSetChanged();
        }
    }

    class MaterialHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtMaterialName)
        TextView txtMaterialName;

        private MaterialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
