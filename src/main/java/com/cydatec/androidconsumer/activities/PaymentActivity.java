/*
 * Lists the customer's ongoing payments, fetched from the server when the screen opens and again
 * whenever retry is pressed. onCreate binds the views, sets up the toolbar and list, then calls
 * getPaymentsData. That method checks connectivity, and getPaymentsList builds the request and
 * runs the task. The task's loading hooks and listener callbacks toggle a centre spinner, the list
 * container and a NoDataView with a retry button.
 */
package com.cydatec.androidconsumer.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.OngoingPaymentsAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Payment;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.PaymentsTask;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentActivity extends BaseActivity {
    public static final String TAG = "PaymentActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flPaymentsList)
    FrameLayout flPaymentsList;
    @BindView(R.id.cNodataPayments)
    NoDataView cNodataPayments;
    @BindView(R.id.llPaymentsList)
    LinearLayout llPaymentsList;
    @BindView(R.id.rvPayments)
    RecyclerView rvPayments;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;

    OngoingPaymentsAdapter paymentsListAdapter;
    /**
     * The same instance is shared with the adapter created in setList, so it is cleared and
     * refilled in place; replacing it would leave the adapter showing the old list.
     */
    ArrayList<Payment> paymentsArrayList;
    PaymentsTask<ArrayList<Payment>> paymentsTask;

    UserPref userPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        setUpToolbar();
        initiView();
        getPaymentsData();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Needs the bound views, so it runs after ButterKnife.bind. The list must exist before setList
     * wraps it in the adapter.
     */
    private void initiView() {
        userPref = new UserPref(mContext);
        paymentsArrayList = new ArrayList<>();
        setList();
        cNodataPayments.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry goes through the connectivity check again rather than calling the request
                // directly.
                getPaymentsData();
            }
        });
    }

    private void setList() {
        paymentsListAdapter = new OngoingPaymentsAdapter(mContext, paymentsArrayList);
        rvPayments.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvPayments.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvPayments.setAdapter(paymentsListAdapter);
    }

    private void getPaymentsData() {
        // When offline, no request is made: the list is hidden and the no-data view shows the
        // offline message.
        if (WebInterface.isOnline(mContext))
            getPaymentsList();
        else {
            llPaymentsList.setVisibility(View.GONE);
            cNodataPayments.setVisibility(View.VISIBLE);
            cNodataPayments.setMessage("No Internet Connection !!!");

        }
    }

    private void getPaymentsList() {
        // Cleared before each request so a retry replaces the earlier results instead of adding to
        // them.
        paymentsArrayList.clear();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> parameters = new HashMap<>();
        // Body fields select this customer's payments with status "ongoing"; the separate
        // parameters map holds only the Bearer-token Authorization header.
        params.put("customer_id", userPref.getUser_id());
        params.put("status", "ongoing");
        parameters.put("Authorization", "Bearer " + userPref.getApi_token());
        paymentsTask = new PaymentsTask<ArrayList<Payment>>(mContext, 2, params, parameters, new APIListener<ArrayList<Payment>>() {
            @Override
            public void onFail() {
                // A failed call hides the list and shows a fixed server-error message; onError
                // below shows the message carried in the Result instead.
                cNodataPayments.setVisibility(View.VISIBLE);
                llPaymentsList.setVisibility(View.GONE);
                cNodataPayments.setMessage("Servers Error. Please contact support team.");
            }

            @Override
            public void onError(Result error) {
                cNodataPayments.setVisibility(View.VISIBLE);
                llPaymentsList.setVisibility(View.GONE);
                cNodataPayments.setMessage(error.getMessages());
            }

            @Override
            public void onSuccess(Result success, ArrayList<Payment> data) {
                // A null or empty result shows "No Payments available." and relabels the retry
                // button "Refresh", which still runs getPaymentsData.
                if (data != null && data.size() > 0) {
                    cNodataPayments.setVisibility(View.GONE);
                    llPaymentsList.setVisibility(View.VISIBLE);
                    paymentsArrayList.addAll(data);
                    paymentsListAdapter.notifyDataSetChanged();
                } else {
                    cNodataPayments.setVisibility(View.VISIBLE);
                    llPaymentsList.setVisibility(View.GONE);
                    cNodataPayments.setMessage("No Payments available.");
                    cNodataPayments.setRetryText("Refresh");
                }
            }
        }) {
            @Override
            protected void onLoadingStarted() {
                // While loading, only the spinner is visible. onLoadingFinished hides just the
                // spinner, leaving the list or no-data view to the listener callbacks.
                llPaymentsList.setVisibility(View.GONE);
                cNodataPayments.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingFinished() {
                pbCenter.setVisibility(View.GONE);
            }
        };
        paymentsTask.execute();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.payment_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the Up (home) button closes the screen, but the method returns true for every item.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
