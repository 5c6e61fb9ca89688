/*
 * Loads the customer's full-load orders in onCreate and again on each retry, through
 * FullloadTrackingListTask, with the customer ID, a fixed service_status and the bearer token from
 * UserPref. The task's loading hooks toggle the center spinner. Its callbacks choose between the
 * list and the NoDataView, setting the message for the empty, error or failure case. Offline, no
 * request is made. The RecyclerView reads the same list object that each load clears and refills,
 * and onDestroy cancels a task still running and drops the reference.
 */
package com.cydatec.androidconsumer.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.FLTrackingListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.FullloadTrackingList;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.FullloadTrackingListTask;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the customer's full-load orders for tracking and shows a no-data view when offline, empty
 * or failing. The full-load twin of PartloadTrackingListActivity.
 */
public class FullloadTrackingListActivity extends BaseActivity {

    public static final String TAG = "FullloadTrackingListActivity";

    Toolbar toolbar;
    FrameLayout flFLTrackingList;
    NoDataView cNodataFLTracking;
    LinearLayout llFLTrackingList;
    RecyclerView rvFLTracking;
    ProgressBar pbFooter;
    ProgressBar pbCenter;

    /**
     * Created in initView and read at request time for the customer ID and token.
     */
    UserPref userPref;

    FLTrackingListAdapter flTrackingListAdapter;
    /**
     * The adapter holds this same instance. Updates clear and add to it instead of replacing it.
     */
    ArrayList<FullloadTrackingList> flTrackingArrayList;

    /**
     * Held only so onDestroy can cancel the latest request; each load replaces it.
     */
    FullloadTrackingListTask<ArrayList<FullloadTrackingList>> flTrackingTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullload_tracking_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        flFLTrackingList = (FrameLayout) findViewById(R.id.flFLTrackingList);
        cNodataFLTracking = (NoDataView) findViewById(R.id.cNodataFLTracking);
        llFLTrackingList = (LinearLayout) findViewById(R.id.llFLTrackingList);
        rvFLTracking = (RecyclerView) findViewById(R.id.rvFLTracking);
        pbFooter = (ProgressBar) findViewById(R.id.pbFooter);
        pbCenter = (ProgressBar) findViewById(R.id.pbCenter);

        setUpToolbar();
        // Must run before getData, which needs userPref and the adapter created here.
        initView();

        getData();
    }

    @Override
    protected void onDestroy() {
        // Null if every attempt so far found the device offline, since only getFlTrackingList
        // assigns it.
        if (flTrackingTask != null) {
            flTrackingTask.cancel(true);
            flTrackingTask = null;
        }
        super.onDestroy();
    }

    private void initView() {
        userPref = new UserPref(mContext);
        flTrackingArrayList = new ArrayList<>();
        setList();
        // Retry goes through getData, so the connection check runs again before any request.
        cNodataFLTracking.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.fl_tracking_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

    private void setList() {
        flTrackingListAdapter = new FLTrackingListAdapter(mContext, flTrackingArrayList);
        rvFLTracking.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // setList runs once, from initView; a second call would add another decoration and double
        // the gap between rows.
        rvFLTracking.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvFLTracking.setAdapter(flTrackingListAdapter);
    }

    /**
     * Also the retry handler. Offline, the request is skipped and the message is shown instead.
     */
    private void getData() {
        if (WebInterface.isOnline(mContext)) {
            getFlTrackingList();
        } else {
            // Hides the list so the message is shown in place of any rows from an earlier load.
            llFLTrackingList.setVisibility(View.GONE);
            cNodataFLTracking.setVisibility(View.VISIBLE);
            cNodataFLTracking.setMessage("No Internet Connection !!!");
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void getFlTrackingList() {
        // Cleared before each request so repeated retries do not pile up rows.
        flTrackingArrayList.clear();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        // The customer ID is read from UserPref on each load, so every retry asks for the current
        // user's orders.
        params.put("customer_id", userPref.getUser_id());
        // Same fixed status filter as the part-load list.
        params.put("service_status", "3");
        // The Bearer prefix plus the stored token, read again on every load.
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        flTrackingTask = new FullloadTrackingListTask<ArrayList<FullloadTrackingList>>(mContext, 2, params, headers, new APIListener<ArrayList<FullloadTrackingList>>() {
            @Override
            public void onSuccess(Result result, ArrayList<FullloadTrackingList> flTrackingList) {
                // Null and empty results both show the no-data view with a Refresh button. With
                // five orders, say, the list becomes visible and all five are appended to the
                // cleared list before the adapter is told.
                if (flTrackingList != null && flTrackingList.size() > 0) {
                    cNodataFLTracking.setVisibility(View.GONE);
                    llFLTrackingList.setVisibility(View.VISIBLE);

                    flTrackingArrayList.addAll(flTrackingList);
                    flTrackingListAdapter.notifyDataSetChanged();
                } else {
                    cNodataFLTracking.setVisibility(View.VISIBLE);
                    llFLTrackingList.setVisibility(View.GONE);
                    cNodataFLTracking.setMessage("No Tracking available.");
                    // Only the label changes; the button still calls getData.
                    cNodataFLTracking.setRetryText("Refresh");
                }
            }

            @Override
            public void onError(Result result) {
                cNodataFLTracking.setVisibility(View.VISIBLE);
                llFLTrackingList.setVisibility(View.GONE);
                // Shows the message text from the server's Result, as given.
                cNodataFLTracking.setMessage(result.getMessages());
            }

            @Override
            public void onFail() {
                cNodataFLTracking.setVisibility(View.VISIBLE);
                llFLTrackingList.setVisibility(View.GONE);
                cNodataFLTracking.setMessage("Servers Error. Please contact support team.");
            }
        }) {
            // Hides both areas before the request, so the spinner shows alone; the callbacks then
            // make one area visible again.
            @Override
            protected void onLoadingStarted() {
                llFLTrackingList.setVisibility(View.GONE);
                cNodataFLTracking.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            // Leaves both areas to the callbacks and only hides the spinner.
            @Override
            protected void onLoadingFinished() {
                pbCenter.setVisibility(View.GONE);
            }
        };
        flTrackingTask.execute();
    }
}
