/*
 * Shows the tracking entries for one part-load booking in a vertical list, fetched from the server
 * for the booking id passed in the launching intent. onCreate binds the views, sets up the toolbar
 * and list, and then starts the first fetch. getTrackingData checks connectivity before
 * getTrackingList builds the request and runs the task. The task's loading hooks and listener
 * callbacks switch between a centre spinner, the list container and a NoDataView. The NoDataView's
 * retry button runs the same fetch again.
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
import com.cydatec.androidconsumer.adapters.PLTrackingAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.LastLocation;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.PartloadTrackingSingleTask;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class PartloadTrackingNewActivity extends BaseActivity {
    public static final String TAG = "PartloadTrackingNewActivity";

    PLTrackingAdapter pltAdapter;
    /**
     * This one list instance is handed to the adapter in setList, so it is cleared and refilled in
     * place rather than replaced; assigning a new list here would leave the adapter showing the
     * old one.
     */
    ArrayList<LastLocation> pltArrayList;
    PartloadTrackingSingleTask<ArrayList<LastLocation>> ptsTask;

    UserPref userPref;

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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partload_tracking_new);
        ButterKnife.bind(this);
        setUpToolbar();
        initView();
        getTrackingData();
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
        // Cancels a request that may still be running and drops the reference before the
        // superclass teardown; the null check covers an activity closed before any fetch was
        // created.
        if (ptsTask != null) {
            ptsTask.cancel(true);
            ptsTask = null;
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Must run after ButterKnife.bind in onCreate because it touches bound views. The list has to
     * exist before setList creates the adapter around it.
     */
    private void initView() {
        userPref = new UserPref(mContext);

        pltArrayList = new ArrayList<>();
        setList();

        // Retry goes back through getTrackingData, so connectivity is checked again before any new
        // request is made.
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
        getSupportActionBar().setTitle(R.string.partload_tracking_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu selections count as handled; only the Up (home)
        // button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void setList() {
        pltAdapter = new PLTrackingAdapter(mContext, pltArrayList);
        rvTracking.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvTracking.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvTracking.setAdapter(pltAdapter);
    }

    private void getTrackingData() {
        // When offline, no task is created: the list is hidden and the NoDataView explains why,
        // with its retry button as the way back in.
        if (WebInterface.isOnline(mContext))
            getTrackingList();
        else {
            llTrackingList.setVisibility(View.GONE);
            cNodataTracking.setVisibility(View.VISIBLE);
            cNodataTracking.setMessage("No Internet Connection !!!");

        }
    }

    @SuppressLint("StaticFieldLeak")
    private void getTrackingList() {
        // Emptied before each request so a retry or refresh replaces the earlier entries instead
        // of appending after them.
        pltArrayList.clear();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> parameters = new HashMap<>();
        // params carries the request fields (customer and booking id); parameters carries only the
        // Authorization header, built as "Bearer " plus the stored API token.
        params.put("customer_id", userPref.getUser_id());
        params.put("booking_id", getIntent().getStringExtra("booking_id"));
        parameters.put("Authorization", "Bearer " + userPref.getApi_token());
        // The anonymous subclass overrides the task's loading hooks, while the listener decides
        // what is shown once the result arrives.
        ptsTask = new PartloadTrackingSingleTask<ArrayList<LastLocation>>(mContext, 2, params, parameters, new APIListener<ArrayList<LastLocation>>() {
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
                // Shows the server-supplied message from the Result in place of the fixed text
                // used by onFail.
                cNodataTracking.setMessage(error.getMessages());
            }

            @Override
            public void onSuccess(Result success, ArrayList<LastLocation> data) {
                // A null or empty list is treated the same way: the no-data view appears with its
                // button relabelled "Refresh", and that button still runs getTrackingData.
                if (data != null && data.size() > 0) {
//                All data added
                    cNodataTracking.setVisibility(View.GONE);
                    llTrackingList.setVisibility(View.VISIBLE);
                    pltArrayList.addAll(data);
                    pltAdapter.notifyDataSetChanged();
                } else {
                    cNodataTracking.setVisibility(View.VISIBLE);
                    llTrackingList.setVisibility(View.GONE);
                    cNodataTracking.setMessage("No Tracking details available.");
                    cNodataTracking.setRetryText("Refresh");
                }
            }
        }) {
            @Override
            protected void onLoadingStarted() {
                // Both containers are hidden while loading, so the spinner is the only thing
                // visible until a callback picks one of them to show.
                llTrackingList.setVisibility(View.GONE);
                cNodataTracking.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingFinished() {
                // Only the spinner is hidden here; whether the list or the no-data view appears is
                // left to the listener callbacks.
                pbCenter.setVisibility(View.GONE);
            }
        };
        ptsTask.execute();
    }
}
