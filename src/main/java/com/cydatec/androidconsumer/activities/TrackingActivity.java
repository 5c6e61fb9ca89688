/*
 * Shows the customer's tracking entries in a vertical list, with a shared empty/error view that
 * offers a retry. onCreate binds the views, sets up the toolbar, builds the list and then asks for
 * data. getData checks connectivity before starting a TrackingListTask, whose callbacks switch
 * between the list, the empty/error view and a centred progress bar. The adapter and the success
 * callback share one ArrayList, so results reach the screen by changing that list and notifying
 * the adapter. Destroying the activity cancels any request that was started.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.adapters.TrackingListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.TrackingList;
import com.cydatec.androidconsumer.api.tasks.TrackingListTask;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class TrackingActivity extends BaseActivity {
    public static final String TAG = "PartloadTrackingListActivity";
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

    AppPref appPref;
    UserPref userPref;
    CydatecApp cydatecApp;
    /**
     * The request that is running or was last started; it is kept so onDestroy can cancel it.
     */
    TrackingListTask<ArrayList<TrackingList>> trackingTask;
    TrackingListAdapter trackingListAdapter;
    /**
     * Backing list handed to the adapter in setList; it is cleared and refilled in place and never
     * replaced, so the adapter always sees the same object.
     */
    ArrayList<TrackingList> trackingArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);
        // Binding must come before setUpToolbar, which reads the bound toolbar field.
        ButterKnife.bind(this);
        setUpToolbar();

        cydatecApp = (CydatecApp) getApplication();
        // initView creates userPref and the backing list, which getData and the request use, so it
        // has to run first.
        initView();
        getData();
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
        // Null when no request was ever started, for example when the device was offline at
        // launch.
        if (trackingTask != null) {
            // Passing true allows an in-flight request to be interrupted when the screen closes.
            trackingTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView(){
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        trackingArrayList = new ArrayList<>();

        setList();

        // Retry repeats the whole connectivity check and reload, so it can also replace the
        // offline message with a list.
        cNodataTracking.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.fl_pl_tracking_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every item, including ones not handled above.
        return (true);
    }

    private void setList(){
        trackingListAdapter = new TrackingListAdapter(mContext, trackingArrayList);
        rvTracking.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds 10 dp of vertical spacing between rows, converted to pixels.
        rvTracking.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvTracking.setAdapter(trackingListAdapter);
    }

    private void getData(){
        // When offline, no request is made and the message replaces the list; the retry button
        // still leads back here.
        if(WebInterface.isOnline(mContext)){
            getPlTrackingList();
        }
        else{
            llTrackingList.setVisibility(View.GONE);
            cNodataTracking.setVisibility(View.VISIBLE);
            cNodataTracking.setMessage("No Internet Connection !!!");
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void getPlTrackingList() {
        // Clearing first means a retry does not append a second copy of earlier results.
        trackingArrayList.clear();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        // Sends the customer id from UserPref along with a fixed service_status filter value.
        params.put("service_status", "3");

        // Authenticates with the stored API token as a bearer token.
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        trackingTask = new TrackingListTask<ArrayList<TrackingList>>(mContext, 2, params, headers, new APIListener<ArrayList<TrackingList>>() {
            @Override
            public void onSuccess(Result result, ArrayList<TrackingList> trackingList) {

                // A null or empty result is handled as "no entries" and shows a Refresh prompt
                // instead of an empty list.
                if (trackingList != null && trackingList.size() > 0) {
                    cNodataTracking.setVisibility(View.GONE);
                    llTrackingList.setVisibility(View.VISIBLE);
                    // Adds to the adapter's own list, then notifies the adapter so the rows are
                    // redrawn.
                    trackingArrayList.addAll(trackingList);
                    trackingListAdapter.notifyDataSetChanged();
                } else {
                    cNodataTracking.setVisibility(View.VISIBLE);
                    llTrackingList.setVisibility(View.GONE);
                    cNodataTracking.setMessage("No Tracking available.");
                    cNodataTracking.setRetryText("Refresh");
                }
            }
            @Override
            public void onError(Result result) {
                cNodataTracking.setVisibility(View.VISIBLE);
                llTrackingList.setVisibility(View.GONE);
                // Shows the message carried by the returned Result.
                cNodataTracking.setMessage(result.getMessages());
            }
            @Override
            public void onFail() {
                cNodataTracking.setVisibility(View.VISIBLE);
                llTrackingList.setVisibility(View.GONE);
                // No Result is passed here, so a fixed message is shown.
                cNodataTracking.setMessage("Servers Error. Please contact support team.");
            }
        }) {
            @Override
            protected void onLoadingStarted() {
                // Hides both content views while loading; the result callbacks decide which one
                // becomes visible again.
                llTrackingList.setVisibility(View.GONE);
                cNodataTracking.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingFinished() {
                // Only the spinner is hidden here; whether the list or the message appears is left
                // to onSuccess, onError or onFail.
                pbCenter.setVisibility(View.GONE);
            }
        };
        trackingTask.execute();
    }
}
