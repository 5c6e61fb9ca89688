/*
 * Shows notifications as cards with a title, an image, content and a reformatted timestamp.
 * RecyclerView inflates cards through onCreateViewHolder, the holder binds its widgets with
 * ButterKnife, and onBindViewHolder fills them from the caller's list, loading the image with
 * Picasso. Date parsing and image loading each sit in their own try block, so a bad value affects
 * only its own field.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.Notification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationHolder> {
    private Context mContext;
    private ArrayList<Notification> notificationArrayList;

    public NotificationListAdapter(Context context, ArrayList<Notification> notificationArrayList) {
        mContext = context;
        this.notificationArrayList = notificationArrayList;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_notification, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public int getItemCount() {
        return notificationArrayList.size();
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        // Stays null if parsing fails, and setText(null) then shows an empty date instead of the
        // raw server text.
        String dateString = null;

        try {
            // The server value must look like "yyyy-MM-dd HH:mm:ss". It is shown as day, short
            // month name, year and 12-hour time with AM/PM.
            String temp_date_string = notificationArrayList.get(position).getNotification_datetime();
            // Locale.ENGLISH keeps parsing and the month name independent of the device language.
            Date formatted_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(temp_date_string);
            // The 24-hour time is turned into 12-hour form, so 14:05:00 becomes 02:05 PM.
            dateString = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.ENGLISH).format(formatted_date);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // The logo drawable shows while loading and also when the load fails. An exception
            // thrown while building the request, such as for an unusable path, falls to the catch
            // below.
            Picasso.with(mContext).load(notificationArrayList.get(position).getNotification_image())
                    .placeholder(R.drawable.cydatec_logo).error(R.drawable.cydatec_logo).into(holder.img_notification_image);
        }catch (Exception e){
            e.printStackTrace();
            // Cancels any earlier request still aimed at this recycled view, so it cannot replace
            // the fallback logo later.
            Picasso.with(mContext).cancelRequest(holder.img_notification_image);
            holder.img_notification_image.setImageResource(R.drawable.cydatec_logo);
        }

        holder.txt_notification_title.setText(notificationArrayList.get(position).getNotification_title());
        holder.txt_notification_content.setText(notificationArrayList.get(position).getNotification_content());
        // Written last, after both try blocks, so a failure in either one still lets the title and
        // content show.
        holder.txt_notification_datetime.setText(dateString);
    }

    class NotificationHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_notification_title)
        TextView txt_notification_title;
        @BindView(R.id.img_notification_image)
        ImageView img_notification_image;
        @BindView(R.id.txt_notification_content)
        TextView txt_notification_content;
        @BindView(R.id.txt_notification_datetime)
        TextView txt_notification_datetime;

        private NotificationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
