/*
 * Shows the offers for the customer whose id and token are in UserPref, as a vertical list. The
 * list is fetched once when the screen is created and again each time the no-data view's retry is
 * pressed. getOfferData checks connectivity first. getOffersList then builds the customer_id
 * parameter and a bearer Authorization header and runs an OfferTask. The task's callbacks switch
 * between llOffersList, which holds the RecyclerView, and the NoDataView message panel, with
 * pbCenter shown while loading. offersArrayList is the same list the adapter was built with, so
 * results are added to it in place and the adapter is then notified.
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
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.adapters.OfferListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Offer;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.OfferTask;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class OffersActivity extends BaseActivity {
    public static final String TAG = "OffersActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flOffersList)
    FrameLayout flOffersList;
    @BindView(R.id.cNodataOffers)
    NoDataView cNodataOffers;
    @BindView(R.id.llOffersList)
    LinearLayout llOffersList;
    @BindView(R.id.rvOffers)
    RecyclerView rvOffers;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;
    CydatecApp cydatecApp;
    OfferListAdapter offerListAdapter;
    /**
     * This is the list instance handed to OfferListAdapter in setList. It must be cleared and
     * refilled, never reassigned, or the adapter would keep showing the old list.
     */
    ArrayList<Offer> offersArrayList;
    OfferTask<ArrayList<Offer>> offerTask;
    AppPref appPref;
    UserPref userPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        // Binding must come before setUpToolbar and initView, because both use the bound view
        // fields, which are null until then.
        ButterKnife.bind(this);
        setUpToolbar();
        cydatecApp = (CydatecApp) getApplication();
        // initView creates the prefs, the list and the adapter that getOfferData and its callbacks
        // read, so it has to run before the first fetch.
        initView();
        getOfferData();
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
        // All of these lifecycle overrides only pass through to BaseActivity and add no behaviour
        // of their own.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        offersArrayList = new ArrayList<>();
        setList();
        // Retry goes back through getOfferData, so the connectivity check is repeated on every
        // press instead of going straight to the request.
        cNodataOffers.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOfferData();
            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.offers_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow closes the screen, but true is returned for every item, so all menu
        // selections count as handled here.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void setList() {
        offerListAdapter = new OfferListAdapter(mContext, offersArrayList);
        rvOffers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds a 10 dp gap between rows, converted to pixels for the current screen density.
        rvOffers.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvOffers.setAdapter(offerListAdapter);
    }

    private void getOfferData() {
        // When offline, no request is made and the message panel takes the list's place.
        if (!WebInterface.isOnline(mContext)) {
            llOffersList.setVisibility(View.GONE);
            cNodataOffers.setVisibility(View.VISIBLE);
            cNodataOffers.setMessage("No Internet Connection !!!");
        } else {
            getOffersList();
        }
    }

    private void getOffersList() {
        // Drops earlier results so that a retry replaces the list instead of appending a second
        // copy of the offers.
        offersArrayList.clear();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        // The listener chooses which panel is visible after the call, and the anonymous subclass
        // adds the loading hooks below.
        offerTask = new OfferTask<ArrayList<Offer>>(mContext, 2, params, headers, new APIListener<ArrayList<Offer>>() {
            @Override
            public void onFail() {
                // onFail gets no Result, so it shows a fixed message, while onError shows the
                // messages carried in the server's Result.
                cNodataOffers.setVisibility(View.VISIBLE);
                llOffersList.setVisibility(View.GONE);
                cNodataOffers.setMessage("Servers Error. Please contact support team.");
            }

            @Override
            public void onError(Result error) {
                cNodataOffers.setVisibility(View.VISIBLE);
                llOffersList.setVisibility(View.GONE);
                cNodataOffers.setMessage(error.getMessages());
            }

            @Override
            public void onSuccess(Result success, ArrayList<Offer> data) {
                // A null list and an empty list both take the no-offers branch, which also
                // relabels the retry button as Refresh.
                if (data != null && data.size() > 0) {
                    cNodataOffers.setVisibility(View.GONE);
                    llOffersList.setVisibility(View.VISIBLE);
                    offersArrayList.addAll(data);
                    offerListAdapter.notifyDataSetChanged();
                } else {
                    cNodataOffers.setVisibility(View.VISIBLE);
                    llOffersList.setVisibility(View.GONE);
                    cNodataOffers.setMessage("No Offers available.");
                    cNodataOffers.setRetryText("Refresh");
                }
            }
        }) {
            @Override
            protected void onLoadingStarted() {
                // Both panels are hidden while loading so that only the centre spinner shows.
                // onLoadingFinished hides only the spinner, and the panel that then appears is
                // whichever one the listener callback made visible.
                llOffersList.setVisibility(View.GONE);
                cNodataOffers.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingFinished() {
                pbCenter.setVisibility(View.GONE);
            }
        };

        offerTask.execute();
    }
}
