/*
 * Lists vehicle types in an AdapterView, and each row shows a short name and a Picasso-loaded
 * image. One vehicle may be marked selected, either through the constructor or through
 * setSelectedVehicle. The row whose id matches it, ignoring case, gets the primary colour and the
 * hover image, and every other row gets the content colour and the normal image. Rows reuse
 * inflated item_vehicle views through a Holder kept in the view tag.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.VehicleList;

import java.util.ArrayList;

public class VehiclesAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<VehicleList> vehicleArrayList;
    /**
     * May be null, and then no row is highlighted.
     */
    private VehicleList selectedVehicle;

    public VehiclesAdapter(Context mContext, ArrayList<VehicleList> vehicleArrayList, VehicleList vehicleList) {
        this.mContext = mContext;
        this.vehicleArrayList = vehicleArrayList;
        this.selectedVehicle = vehicleList;
    }

    /**
     * Only the field changes, so rows already on screen keep their old look until the AdapterView
     * asks for them again, for example after notifyDataSetChanged.
     */
    public void setSelectedVehicle(VehicleList vehicleList) {
        this.selectedVehicle = vehicleList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return vehicleArrayList == null ? 0 : vehicleArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return vehicleArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_vehicle, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        VehicleList vehicleList = (VehicleList) getItem(i);
        holder.txtVehicleName.setText(vehicleList.getSub_service_short_name());

        // The row item's id must be non-null. The comparison ignores case, so ids "ab1" and "AB1"
        // count as the same vehicle.
        if (selectedVehicle != null && vehicleList.getId().equalsIgnoreCase(selectedVehicle.getId())) {
            // Both branches set the colour and the image on every call, because a recycled view
            // may still show the state of the row it held before.
            holder.txtVehicleName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            try {
                // The hover drawable serves both as the placeholder while loading and as the image
                // shown if the load fails.
                Picasso.with(mContext).load(vehicleArrayList.get(i).getSub_service_img_url_hover()).placeholder(R.drawable.eicher_hover).error(R.drawable.eicher_hover).into(holder.imgVehicle);
            } catch (Exception e) {
                e.printStackTrace();
                // If starting the load throws, any request still pending for this ImageView is
                // cancelled, so it cannot later overwrite the fallback drawable set next.
                Picasso.with(mContext).cancelRequest(holder.imgVehicle);
                holder.imgVehicle.setImageResource(R.drawable.eicher_hover);
            }
        } else {
            // Unselected rows get the content colour and, below, the non-hover image and fallback
            // drawable.
            holder.txtVehicleName.setTextColor(ContextCompat.getColor(mContext, R.color.cydatecTextContent));
            try {
                Picasso.with(mContext).load(vehicleArrayList.get(i).getSub_service_img_url()).placeholder(R.drawable.eicher).error(R.drawable.eicher).into(holder.imgVehicle);
            } catch (Exception e) {
                e.printStackTrace();
                Picasso.with(mContext).cancelRequest(holder.imgVehicle);
                holder.imgVehicle.setImageResource(R.drawable.eicher);
            }
        }
        return view;
    }

    private class Holder {
        TextView txtVehicleName;
        ImageView imgVehicle;

        Holder(View v) {
            txtVehicleName = v.findViewById(R.id.txtVehicleName);
            imgVehicle = v.findViewById(R.id.imgVehicle);
        }
    }
}
