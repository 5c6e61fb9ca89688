/*
 * Feeds a RecyclerView with rows built from a list of Payment objects. onCreateViewHolder inflates
 * the cv_payment layout and wraps it in a PaymentsHolder, which looks up each child view once.
 * onBindViewHolder then copies the payment at the given position into those views. Three amounts
 * get a rupee-sign prefix. Each bind hides the status block and shows the button block, so a
 * recycled row always ends up in the same state.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.Payment;

import java.util.ArrayList;

/**
 * Lists payments still due: the cv_payment row with its button block (advance, remaining, Pay Now,
 * Pay Later) shown and the paid status hidden. The buttons have no action.
 */
public class OngoingPaymentsAdapter extends RecyclerView.Adapter<OngoingPaymentsAdapter.PaymentsHolder> {
    Context mContext;
    /**
     * The caller's list itself, not a copy. getItemCount and onBindViewHolder read it on every
     * call, so it must not be null, and changes to it show through the adapter.
     */
    private ArrayList<Payment> paymentsArrayList;

    public OngoingPaymentsAdapter(Context context, ArrayList<Payment> list) {
        mContext = context;
        paymentsArrayList = list;
    }

    @Override
    public PaymentsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but attachToRoot is false because RecyclerView
        // attaches each row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cv_payment, parent, false);

        return new PaymentsHolder(view);
    }

    @Override
    public int getItemCount() {
        return paymentsArrayList.size();
    }

    @Override
    public void onBindViewHolder(final PaymentsHolder holder, int position) {
        // Position comes from RecyclerView and lies in the range 0 to getItemCount() - 1, so the
        // list must not shrink without the adapter being told.
        Payment payment = paymentsArrayList.get(position);
        holder.txtBookingId.setText(payment.getBooking_id());
        holder.txtDate.setText(payment.getDate());
        holder.txtPickup.setText(payment.getPickup_city());
        holder.txtDrop.setText(payment.getDrop_city());
        holder.txtServiceType.setText(payment.getService_type());
        // Amounts are shown as received with a prefix and no number formatting: a fare of 1200
        // becomes "₹ 1200".
        holder.txtTotalFare.setText("₹ " + payment.getFare());
        holder.txtAdvanceFare.setText("₹ " + payment.getAdvance_amount());
        holder.txtRemainingFare.setText("₹ " + payment.getBalance_amount());

        // Both visibilities are set on every bind rather than left to the layout defaults. This
        // adapter always shows the button block and never the paid status.
        holder.llPaymentStatus.setVisibility(View.GONE);
        holder.llPaymentButtons.setVisibility(View.VISIBLE);
    }

    class PaymentsHolder extends RecyclerView.ViewHolder {
        TextView txtBookingId;
        TextView txtDate;
        TextView txtPickup;
        TextView txtDrop;
        TextView txtServiceType;
        TextView txtTotalFare;
        LinearLayout llPaymentStatus;
        LinearLayout llPaymentButtons;
        TextView txtAdvanceFare;
        TextView txtRemainingFare;
        Button btnPayNow;
        Button btnPayLater;

        /**
         * The lookups run once per holder, not once per bind. A missing id leaves its field null,
         * and the bind that uses that field throws.
         */
        private PaymentsHolder(View itemView) {
            super(itemView);
            txtBookingId = (TextView) itemView.findViewById(R.id.txtBookingId);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtPickup = (TextView) itemView.findViewById(R.id.txtPickup);
            txtDrop = (TextView) itemView.findViewById(R.id.txtDrop);
            txtServiceType = (TextView) itemView.findViewById(R.id.txtServiceType);
            txtTotalFare = (TextView) itemView.findViewById(R.id.txtTotalFare);
            llPaymentStatus = (LinearLayout) itemView.findViewById(R.id.llPaymentStatus);
            llPaymentButtons = (LinearLayout) itemView.findViewById(R.id.llPaymentButtons);
            txtAdvanceFare = (TextView) itemView.findViewById(R.id.txtAdvanceFare);
            txtRemainingFare = (TextView) itemView.findViewById(R.id.txtRemainingFare);
            btnPayNow = (Button) itemView.findViewById(R.id.btnPayNow);
            btnPayLater = (Button) itemView.findViewById(R.id.btnPayLater);
        }
    }
}
