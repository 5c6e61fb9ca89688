/*
 * Shows the pickup and drop names from the intent at once, then asks the server for the booking's
 * location rows through FullloadTrackingSingleTask. While the task runs, the center spinner is
 * shown. Afterwards one of two areas is visible: the list when rows came back, or the NoDataView
 * with a message for the offline, empty, error or failure case. The list field is created once and
 * handed to the adapter, so every load clears and refills that same list. onDestroy cancels any
 * running task and drops the reference.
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
import android.widget.TextView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.PLTrackingAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.LastLocation;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.FullloadTrackingSingleTask;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tracks one full-load booking: shows its pickup and drop places from the extras and loads its
 * last locations. The full-load twin of PartloadTrackingNewActivity.
 * Extras (all String): pickup_location, drop_location, pickup_lat, pickup_lng, drop_lat, drop_lng,
 * booking_id. The coordinates are not used by this screen.
 */
public class FullloadTrackingActivity extends BaseActivity {
    public static final String TAG = "FullloadTrackingActivity";

    PLTrackingAdapter pltAdapter;
    /**
     * Created once in initView and shared with the adapter. getTrackingList clears it and
     * onSuccess adds to it, so it must not be replaced by a new list, or the adapter would keep
     * drawing the old one.
     */
    ArrayList<LastLocation> fltArrayList;
    /**
     * Kept so onDestroy can cancel it; each load overwrites it with a new task.
     */
    FullloadTrackingSingleTask<ArrayList<LastLocation>> ftsTask;

    UserPref userPref;

    Toolbar toolbar;
    TextView txtPickupLocation;
    TextView txtDropLocation;
    FrameLayout flTrackingList;
    NoDataView cNodataTracking;
    LinearLayout llTrackingList;
    RecyclerView rvTracking;
    ProgressBar pbFooter;
    ProgressBar pbCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullload_tracking);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtPickupLocation = (TextView) findViewById(R.id.txtPickupLocation);
        txtDropLocation = (TextView) findViewById(R.id.txtDropLocation);
        flTrackingList = (FrameLayout) findViewById(R.id.flTrackingList);
        cNodataTracking = (NoDataView) findViewById(R.id.cNodataTracking);
        llTrackingList = (LinearLayout) findViewById(R.id.llTrackingList);
        rvTracking = (RecyclerView) findViewById(R.id.rvTracking);
        pbFooter = (ProgressBar) findViewById(R.id.pbFooter);
        pbCenter = (ProgressBar) findViewById(R.id.pbCenter);

        setUpToolbar();
        initView();
        // Runs after initView because the load needs the userPref and adapter that initView
        // creates.
        getTrackingData();
    }

    @Override
    protected void onDestroy() {
        // Null when no request was ever made, for example when the only attempt found the device
        // offline.
        if (ftsTask != null) {
            ftsTask.cancel(true);
            ftsTask = null;
        }
        super.onDestroy();
    }

    private void initView() {
        userPref = new UserPref(mContext);

        // A missing extra gives null, which leaves the text empty.
        txtPickupLocation.setText(getIntent().getStringExtra("pickup_location"));
        txtDropLocation.setText(getIntent().getStringExtra("drop_location"));

        fltArrayList = new ArrayList<>();
        setList();

        // Retry reruns the whole connection check, so a press after the device is back online
        // starts a fresh load.
        cNodataTracking.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTrackingData();
            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.fullload_tracking_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void setList() {
        pltAdapter = new PLTrackingAdapter(mContext, fltArrayList);
        rvTracking.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds 10 dp of vertical space between rows, converted to pixels by Utils.dpToPx.
        rvTracking.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvTracking.setAdapter(pltAdapter);
    }

    /**
     * Also the retry handler. Offline, the request is skipped and the message is shown instead.
     */
    private void getTrackingData() {
        if (WebInterface.isOnline(mContext))
            getTrackingList();
        else {
            // Hides the list so only the message is seen, even if rows from an earlier load are
            // still in it.
            llTrackingList.setVisibility(View.GONE);
            cNodataTracking.setVisibility(View.VISIBLE);
            cNodataTracking.setMessage("No Internet Connection !!!");
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void getTrackingList() {
        // Cleared before the request so a retry does not append to the rows from an earlier load.
        fltArrayList.clear();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        // Both IDs go with each request, so a retry asks for the same booking again.
        params.put("customer_id", userPref.getUser_id());
        params.put("booking_id", getIntent().getStringExtra("booking_id"));
        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        ftsTask = new FullloadTrackingSingleTask<ArrayList<LastLocation>>(mContext, 2, params, headers, new APIListener<ArrayList<LastLocation>>() {
            @Override
            public void onFail() {
                cNodataTracking.setVisibility(View.VISIBLE);
                llTrackingList.setVisibility(View.GONE);
                cNodataTracking.setMessage("Servers Error. Please contact support team.");
            }

            @Override
            public void onError(Result error) {
                cNodataTracking.setVisibility(View.VISIBLE);
                llTrackingList.setVisibility(View.GONE);
                cNodataTracking.setMessage(error.getMessages());
            }

            @Override
            public void onSuccess(Result success, ArrayList<LastLocation> data) {
                // A null list and an empty list both lead to the no-data view. With three rows,
                // say, the list area is shown and all three are added to the list that was cleared
                // before the request.
                if (data != null && data.size() > 0) {
                    cNodataTracking.setVisibility(View.GONE);
                    llTrackingList.setVisibility(View.VISIBLE);
                    fltArrayList.addAll(data);
                    pltAdapter.notifyDataSetChanged();
                } else {
                    cNodataTracking.setVisibility(View.VISIBLE);
                    llTrackingList.setVisibility(View.GONE);
                    cNodataTracking.setMessage("No Tracking details available.");
                    // Only the button label changes; pressing it still calls getTrackingData.
                    cNodataTracking.setRetryText("Refresh");
                }
            }
        }) {
            // Runs before the request and hides both areas, so the spinner shows alone; each
            // callback above then makes one area visible again.
            @Override
            protected void onLoadingStarted() {
                llTrackingList.setVisibility(View.GONE);
                cNodataTracking.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            // Only hides the spinner; the callbacks decide which area shows.
            @Override
            protected void onLoadingFinished() {
                pbCenter.setVisibility(View.GONE);
            }
        };
        ftsTask.execute();
    }
}
