/*
 * Fills a RecyclerView with past payments, one card per Payment, each marked as paid.
 * onCreateViewHolder inflates the card and binds its views through the holder. onBindViewHolder
 * copies the booking, route, service and fare fields into the texts and switches the card to its
 * paid state.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.Payment;

import java.util.ArrayList;

public class PastPaymentsAdapter extends RecyclerView.Adapter<PastPaymentsAdapter.PaymentsHolder> {
    Context mContext;
    private ArrayList<Payment> paymentsArrayList;

    public PastPaymentsAdapter(Context context, ArrayList<Payment> list) {
        mContext = context;
        paymentsArrayList = list;
    }

    @Override
    public PaymentsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
        holder.txtBookingId.setText(paymentsArrayList.get(position).getBooking_id());
        holder.txtDate.setText(paymentsArrayList.get(position).getDate());
        holder.txtPickup.setText(paymentsArrayList.get(position).getPickup_city());
        holder.txtDrop.setText(paymentsArrayList.get(position).getDrop_city());
        holder.txtServiceType.setText(paymentsArrayList.get(position).getService_type());
        // The fare is shown after a rupee sign and a space, so a fare of 450 appears as "₹ 450".
        holder.txtTotalFare.setText("₹ " + paymentsArrayList.get(position).getFare());
        // Every row in this adapter is a past payment, so the status text is always "Paid" rather
        // than read from the model.
        holder.txtPaymentStatus.setText("Paid");

        // The status row is shown and the pay buttons row hidden on every bind, so no card in this
        // list offers payment, whatever the layout's own defaults are.
        holder.llPaymentStatus.setVisibility(View.VISIBLE);
        holder.llPaymentButtons.setVisibility(View.GONE);
    }

    /**
     * Holds the thirteen views of one card. ButterKnife.bind fills each annotated field from the
     * id in its annotation when the holder is built.
     */
    class PaymentsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtBookingId)
        TextView txtBookingId;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.txtPickup)
        TextView txtPickup;
        @BindView(R.id.txtDrop)
        TextView txtDrop;
        @BindView(R.id.txtServiceType)
        TextView txtServiceType;
        @BindView(R.id.txtTotalFare)
        TextView txtTotalFare;
        @BindView(R.id.llPaymentStatus)
        LinearLayout llPaymentStatus;
        @BindView(R.id.txtPaymentStatus)
        TextView txtPaymentStatus;
        @BindView(R.id.llPaymentButtons)
        LinearLayout llPaymentButtons;
        @BindView(R.id.txtAdvanceFare)
        TextView txtAdvanceFare;
        @BindView(R.id.txtRemainingFare)
        TextView txtRemainingFare;
        @BindView(R.id.btnPayNow)
        Button btnPayNow;
        @BindView(R.id.btnPayLater)
        Button btnPayLater;

        private PaymentsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
