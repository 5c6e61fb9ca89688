/*
 * Shows the signed-in customer's wallet transactions in a vertical list. onCreate sets up the
 * toolbar, creates the adapter over walletArrayList and wires the no-data view's retry, then
 * starts a load. Each load checks connectivity, clears the shared list and posts the customer id
 * with a bearer token. The task's loading hooks show and hide the progress bar, and its callbacks
 * either fill the list or show the no-data view with a message. Retry and Refresh run the same
 * load again.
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
import com.cydatec.androidconsumer.adapters.WalletListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.Wallet;
import com.cydatec.androidconsumer.api.tasks.WalletTransactionTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class WalletTransactionActivity extends BaseActivity {

    public static final String TAG = WalletTransactionActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cNodataWalletTransaction)
    NoDataView cNodataWalletTransaction;
    @BindView(R.id.rvWalletTransaction)
    RecyclerView rvWalletTransaction;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.flWalletTransactionList)
    FrameLayout flWalletTransactionList;
    @BindView(R.id.llWalletTransactionList)
    LinearLayout llWalletTransactionList;

    UserPref userPref;
    WalletListAdapter walletListAdapter;
    /**
     * The adapter holds this same list object, so loads change it in place and notify the adapter
     * instead of replacing it.
     */
    ArrayList<Wallet> walletArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transaction);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, and initView must run before the first load, because the
        // load uses userPref, walletArrayList and the adapter.
        setUpToolbar();

        initView();

        getWalletTransactionData();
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

    private void initView() {
        userPref = new UserPref(mContext);
        walletArrayList = new ArrayList<>();

        setList();

        // Retry goes back through the connectivity check rather than requesting directly.
        cNodataWalletTransaction.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWalletTransactionData();
            }
        });
    }

    private void setList() {
        walletListAdapter = new WalletListAdapter(mContext, walletArrayList);
        rvWalletTransaction.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds ten dp of space between rows; it is added once because setList runs only from
        // initView.
        rvWalletTransaction.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvWalletTransaction.setAdapter(walletListAdapter);
    }

    private void getWalletTransactionData() {
        if (WebInterface.isOnline(mContext)) {
            getWalletTransactionList();
        } else {
            // When offline no request is made; the list area is hidden and the no-data view shows
            // the reason.
            llWalletTransactionList.setVisibility(View.GONE);
            cNodataWalletTransaction.setVisibility(View.VISIBLE);
            cNodataWalletTransaction.setMessage("No Internet Connection !!!");
        }
    }

    private void getWalletTransactionList() {
        // Clearing first keeps a retry or refresh from appending the same transactions a second
        // time.
        walletArrayList.clear();
        final HashMap<String, String> params = new HashMap<>();
        final HashMap<String, String> headerParams = new HashMap<>();

        params.put("customer_id", userPref.getUser_id());
        headerParams.put("Authorization", "Bearer " + userPref.getApi_token());

        // The params carry the customer id from UserPref, and the header carries the saved API
        // token as Bearer authorization.
        new WalletTransactionTask<ArrayList<Wallet>>(mContext, 2, params, headerParams, new APIListener<ArrayList<Wallet>>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                cNodataWalletTransaction.setVisibility(View.VISIBLE);
                llWalletTransactionList.setVisibility(View.GONE);
                cNodataWalletTransaction.setMessage("Servers Error. Please contact support team.");
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                cNodataWalletTransaction.setVisibility(View.VISIBLE);
                llWalletTransactionList.setVisibility(View.GONE);
                cNodataWalletTransaction.setMessage(result.getMessages());
            }

            @Override
            public void onSuccess(Result result, ArrayList<Wallet> walletArrayList) {
                // A null or empty response counts as no data: the no-data view shows a message and
                // labels its retry button Refresh.
                if (walletArrayList != null && walletArrayList.size() > 0) {
                    cNodataWalletTransaction.setVisibility(View.GONE);
                    llWalletTransactionList.setVisibility(View.VISIBLE);
                    WalletTransactionActivity.this.walletArrayList.addAll(walletArrayList);
                    walletListAdapter.notifyDataSetChanged();
                } else {
                    cNodataWalletTransaction.setVisibility(View.VISIBLE);
                    llWalletTransactionList.setVisibility(View.GONE);
                    cNodataWalletTransaction.setMessage("No Transaction available.");
                    cNodataWalletTransaction.setRetryText("Refresh");
                }
            }
        }
        ) {
            @Override
            protected void onLoadingStarted() {
                llWalletTransactionList.setVisibility(View.GONE);
                cNodataWalletTransaction.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingFinished() {
                pbCenter.setVisibility(View.GONE);
            }
        }
                .execute();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.wallet_transaction_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; true is returned for every item, so no selection is
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
