/*
 * Shows wallet transactions in a RecyclerView using cv_wallet cards. onBindViewHolder reformats
 * each entry's date and time strings for display. It colours the transaction type green for
 * "Credit" in any letter case and red for every other type, then fills in the id, amount and event
 * name. Holders bind their views through ButterKnife at creation, and every bind reads the shared
 * list by position.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.Wallet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class WalletListAdapter extends RecyclerView.Adapter<WalletListAdapter.WalletHolder> {

    private ArrayList<Wallet> walletArrayList;
    private Context mContext;

    public WalletListAdapter(Context context, ArrayList<Wallet> walletArrayList) {
        this.mContext = context;
        this.walletArrayList = walletArrayList;
    }

    @Override
    public WalletHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_wallet, parent, false);
        return new WalletHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, because its size is read directly.
        return walletArrayList.size();
    }

    @Override
    public void onBindViewHolder(WalletHolder holder, final int position) {
        // Both stay null if parsing fails, and the card then shows no date or time text.
        String transactionDate = null, transactionTime = null;
        try {
            String timeString = walletArrayList.get(position).getDate();
            // Locale.ENGLISH keeps month names and AM/PM in English on any device locale. Input
            // must be dd-MM-yyyy, and day 5 of month 3 comes out as "05 Mar, " followed by the
            // year.
            SimpleDateFormat sdfs = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            Date date = sdfs.parse(timeString);
            SimpleDateFormat sdfs1 = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
            transactionDate = sdfs1.format(date);

             // The time is parsed after the date in the same try block, so a bad date string
             // leaves the time unparsed and null as well.
             timeString = walletArrayList.get(position).getTime();
            // HH is the 0-23 hour, so an input like "14:30:00" is read as given; the output
            // "hh:mm aa" gives e.g. "02:30 PM".
            sdfs = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            date = sdfs.parse(timeString);
            sdfs1 = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
            transactionTime = sdfs1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The type must be non-null, and equalsIgnoreCase lets "credit" or "CREDIT" count as
        // credit too.
        if (walletArrayList.get(position).getTransaction_type().equalsIgnoreCase("Credit")) {

            holder.txt_wt_transaction_event.setTextColor(ContextCompat.getColor(mContext, R.color.cydatecGreen));
            holder.txt_wt_transaction_id.setText(walletArrayList.get(position).getTransaction_id());
            holder.txt_wt_transaction_date.setText(transactionDate);
            holder.txt_wt_transaction_time.setText(transactionTime);
            holder.txt_wt_amount.setText(walletArrayList.get(position).getAmount());
            holder.txt_wt_transaction_event.setText(walletArrayList.get(position).getTransaction_type());
        } else {
            // Any type other than credit, including unexpected values, is shown in red, while the
            // other fields are filled just as in the credit branch.
            holder.txt_wt_transaction_event.setTextColor(ContextCompat.getColor(mContext, R.color.red500));
            holder.txt_wt_transaction_id.setText(walletArrayList.get(position).getTransaction_id());
            holder.txt_wt_transaction_date.setText(transactionDate);
            holder.txt_wt_transaction_time.setText(transactionTime);
            holder.txt_wt_amount.setText(walletArrayList.get(position).getAmount());
            holder.txt_wt_transaction_event.setText(walletArrayList.get(position).getTransaction_type());
        }
        // The event name is set outside the branch, because it is the same for both colours.
        holder.txt_wt_transaction_event_name.setText(walletArrayList.get(position).getTransaction_event());
    }

    /**
     * Fields are package-visible so ButterKnife's binding class in this package can assign them.
     */
    class WalletHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvWalletTransaction)
        CardView cvWalletTransaction;
        @BindView(R.id.txt_wt_transaction_id)
        TextView txt_wt_transaction_id;
        @BindView(R.id.txt_wt_transaction_date)
        TextView txt_wt_transaction_date;
        @BindView(R.id.txt_wt_amount)
        TextView txt_wt_amount;
        @BindView(R.id.txt_wt_transaction_time)
        TextView txt_wt_transaction_time;
        @BindView(R.id.txt_wt_transaction_event)
        TextView txt_wt_transaction_event;
        @BindView(R.id.txt_wt_transaction_event_name)
        TextView txt_wt_transaction_event_name;

        WalletHolder(View itemView) {
            super(itemView);
            // Binding in the constructor ensures every holder from onCreateViewHolder has its
            // views set before onBindViewHolder runs.
            ButterKnife.bind(WalletHolder.this, itemView);
        }
    }
}
