/*
 * Shows a vertical list of part-load tracking steps in a RecyclerView, with a NoDataView shown in
 * its place when there is nothing to list. onCreate fills the shared trackingArrayList through
 * getTrackingData before initView builds the adapter from it. The first fill is therefore shown
 * without a notify call, while later fills from the retry button go through notifyDataSetChanged.
 * getTrackingData puts nine fixed entries in the list when a connection is found.
 * getTrackingDetails instead gets the entries from PartLoadTrackingTask and switches between the
 * list, the no-data view and the centre progress bar from the task's callbacks.
 */
package com.cydatec.androidconsumer.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.PartloadTrackingAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.OrderStatus;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.Tracking;
import com.cydatec.androidconsumer.api.tasks.PartLoadTrackingTask;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PartloadTrackingActivity extends BaseActivity {

    public static final String TAG = "PartloadTrackingActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flTrackingList)
    FrameLayout flTrackingList;
    @BindView(R.id.cNodataTracking)
    NoDataView cNodataTracking;
    @BindView(R.id.llTrackingList)
    LinearLayout llTrackingList;
    @BindView(R.id.rvTracking)
    RecyclerView rvTracking;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;

    PartloadTrackingAdapter trackingListAdapter;
    /**
     * The list the adapter is built from; every fill clears and refills this one instance in place
     * rather than assigning a new list.
     */
    List<Tracking> trackingArrayList;
    PartLoadTrackingTask<ArrayList<Tracking>> trackingTask;

    /**
     * Set in initView; getTrackingDetails reads the user id and API token from it, so it can only
     * run after initView.
     */
    UserPref userPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partload_tracking);
        ButterKnife.bind(this);

        setUpToolbar();
        // Must exist before getTrackingData, which clears and fills it and would throw
        // NullPointerException if this line came later.
        trackingArrayList = new ArrayList<>();
        // Runs before initView, so trackingListAdapter is still null here and the null check below
        // skips the notify; setList then builds the adapter from the already filled list.
        getTrackingData();

        initView();
    }

    /**
     * These lifecycle overrides only pass through to BaseActivity.
     */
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        userPref = new UserPref(mContext);
        setList();
        cNodataTracking.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTrackingData();
            }
        });
    }

    private void setList() {
        trackingListAdapter = new PartloadTrackingAdapter(mContext, trackingArrayList);
        // Vertical and not reversed, so index 0, the entry with no time, sits at the top.
        rvTracking.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // setList runs once, from initView; each extra call would add another 10 dp gap decoration
        // on top of the first.
        rvTracking.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvTracking.setAdapter(trackingListAdapter);
    }

    /**
     * Offline, it hides the list and shows the no-data message, leaving the list contents as they
     * were. Online, it adds one INACTIVE step with no time, one ACTIVE step and seven COMPLETED
     * steps with falling timestamps, then shows the list.
     */
    private void getTrackingData() {
        if (WebInterface.isOnline(mContext)) {
            Log.d("Came", "Inside");
            // Cleared first so that a retry replaces the entries instead of appending a second set
            // of nine.
            trackingArrayList.clear();


            trackingArrayList.add(new Tracking("", "Item successfully delivered", OrderStatus.INACTIVE));
            trackingArrayList.add(new Tracking("2017-02-12 08:00", "Courier is out to delivery your order", OrderStatus.ACTIVE));
            trackingArrayList.add(new Tracking("2017-02-11 21:00", "Item has reached courier facility at New Delhi", OrderStatus.COMPLETED));
            trackingArrayList.add(new Tracking("2017-02-11 18:00", "Item has been given to the courier", OrderStatus.COMPLETED));
            trackingArrayList.add(new Tracking("2017-02-11 09:30", "Item is packed and will dispatch soon", OrderStatus.COMPLETED));
            trackingArrayList.add(new Tracking("2017-02-11 08:00", "Order is being readied for dispatch", OrderStatus.COMPLETED));
            trackingArrayList.add(new Tracking("2017-02-10 15:00", "Order processing initiated", OrderStatus.COMPLETED));
            trackingArrayList.add(new Tracking("2017-02-10 14:30", "Order confirmed by seller", OrderStatus.COMPLETED));
            trackingArrayList.add(new Tracking("2017-02-10 14:00", "Order placed successfully", OrderStatus.COMPLETED));
            cNodataTracking.setVisibility(View.GONE);
            llTrackingList.setVisibility(View.VISIBLE);
            // Null on the call from onCreate, which runs before setList; on a retry the adapter
            // exists and must be told the list changed.
            if (trackingListAdapter != null) {
                trackingListAdapter.notifyDataSetChanged();
            }
        } else {
            llTrackingList.setVisibility(View.GONE);
            cNodataTracking.setVisibility(View.VISIBLE);
            cNodataTracking.setMessage("No Internet Connection !!!");
        }
    }

    /**
     * Clears the list, then starts PartLoadTrackingTask with customer_id from userPref and a
     * Bearer Authorization header built from its API token. onLoadingStarted hides both the list
     * and the no-data view behind pbCenter, and onLoadingFinished hides the bar again. onSuccess,
     * onError or onFail then decide which view comes back.
     */
    @SuppressLint("StaticFieldLeak")
    private void getTrackingDetails() {
        trackingArrayList.clear();

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("customer_id", userPref.getUser_id());
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        trackingTask = new PartLoadTrackingTask<ArrayList<Tracking>>(mContext, 2, params, headers, new APIListener<ArrayList<Tracking>>() {
            @Override
            public void onSuccess(Result result, ArrayList<Tracking> trackingArrayList1) {
                // A null result is handled the same as an empty one: the no-data view gets a
                // Refresh retry label, whose click calls getTrackingData.
                if (trackingArrayList1 != null && trackingArrayList1.size() > 0) {
                    cNodataTracking.setVisibility(View.GONE);
                    llTrackingList.setVisibility(View.VISIBLE);

                    trackingArrayList.addAll(trackingArrayList1);
                    trackingListAdapter.notifyDataSetChanged();
                } else {
                    cNodataTracking.setVisibility(View.VISIBLE);
                    llTrackingList.setVisibility(View.GONE);
                    cNodataTracking.setMessage("No Offers available.");
                    cNodataTracking.setRetryText("Refresh");
                }
            }

            @Override
            public void onError(Result result) {
                cNodataTracking.setVisibility(View.VISIBLE);
                llTrackingList.setVisibility(View.GONE);
                cNodataTracking.setMessage(result.getMessages());
            }

            @Override
            public void onFail() {
                cNodataTracking.setVisibility(View.VISIBLE);
                llTrackingList.setVisibility(View.GONE);
                cNodataTracking.setMessage("Servers Error. Please contact support team.");
            }
        }) {
            @Override
            protected void onLoadingStarted() {
                llTrackingList.setVisibility(View.GONE);
                cNodataTracking.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingFinished() {
                pbCenter.setVisibility(View.GONE);
            }
        };
        trackingTask.execute();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.partload_tracking_activity);
    }

    /**
     * Returns true for every item; only the home arrow finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }
}
