/*
 * Shows part-load tracking entries from PartloadTrackingListTask in a RecyclerView. A NoDataView
 * takes its place when there is no connection, no entries, an error or a failure. onCreate runs
 * initView before getData, so the list, adapter and preferences exist when the first request
 * starts. getData checks connectivity and getPlTrackingList fills plTrackingArrayList from the
 * task callbacks, with pbCenter covering the load. The retry button repeats getData, and onDestroy
 * cancels the task last started.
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
import com.cydatec.androidconsumer.adapters.PLTrackingListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.PartloadTrackingList;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.PartloadTrackingListTask;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class PartloadTrackingListActivity extends BaseActivity {

    public static final String TAG = "PartloadTrackingListActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flPLTrackingList)
    FrameLayout flPLTrackingList;
    @BindView(R.id.cNodataPLTracking)
    NoDataView cNodataPLTracking;
    @BindView(R.id.llPLTrackingList)
    LinearLayout llPLTrackingList;
    @BindView(R.id.rvPLTracking)
    RecyclerView rvPLTracking;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;

    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;

    PLTrackingListAdapter plTrackingListAdapter;
    /**
     * Created in initView and afterwards only cleared and refilled in place; the adapter is built
     * from it.
     */
    ArrayList<PartloadTrackingList> plTrackingArrayList;

    /**
     * Holds the task from the latest getPlTrackingList call; each call replaces it.
     */
    PartloadTrackingListTask<ArrayList<PartloadTrackingList>> plTrackingTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partload_tracking_list);
        ButterKnife.bind(this);

        setUpToolbar();
        // Cast holds only while the manifest's application class is CydatecApp.
        cydatecApp = (CydatecApp) getApplication();
        // Must come before getData, because getPlTrackingList reads userPref and clears
        // plTrackingArrayList, both created here; otherwise it would throw NullPointerException.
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
        // Cancels the task last started and drops the reference before the activity is torn down;
        // if no request was made the field is null and this is skipped.
        if (plTrackingTask != null) {
            plTrackingTask.cancel(true);
            plTrackingTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        plTrackingArrayList = new ArrayList<>();
        setList();
        cNodataPLTracking.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.pl_tracking_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item; only the home arrow finishes the activity.
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

    private void setList() {
        plTrackingListAdapter = new PLTrackingListAdapter(mContext, plTrackingArrayList);
        rvPLTracking.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // setList runs once, from initView; each extra call would add another 10 dp gap
        // decoration.
        rvPLTracking.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvPLTracking.setAdapter(plTrackingListAdapter);
    }

    /**
     * Offline, the list is hidden and the no-data view shows a message without touching the list
     * contents; the request is made only when online.
     */
    private void getData() {
        if (WebInterface.isOnline(mContext)) {
            getPlTrackingList();
        } else {
            llPLTrackingList.setVisibility(View.GONE);
            cNodataPLTracking.setVisibility(View.VISIBLE);
            cNodataPLTracking.setMessage("No Internet Connection !!!");
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void getPlTrackingList() {
        // Cleared before the request so a retry does not append a second copy of the entries.
        plTrackingArrayList.clear();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("customer_id", userPref.getUser_id());
        // service_status is always sent as the fixed string "3", next to the customer id.
        params.put("service_status", "3");
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        plTrackingTask = new PartloadTrackingListTask<ArrayList<PartloadTrackingList>>(mContext, 2, params, headers, new APIListener<ArrayList<PartloadTrackingList>>() {
            @Override
            public void onSuccess(Result result, ArrayList<PartloadTrackingList> plTrackingList) {
                // A null or empty list shows the no-data view with a Refresh retry label instead
                // of an empty list.
                if (plTrackingList != null && plTrackingList.size() > 0) {
                    cNodataPLTracking.setVisibility(View.GONE);
                    llPLTrackingList.setVisibility(View.VISIBLE);

                    plTrackingArrayList.addAll(plTrackingList);
                    plTrackingListAdapter.notifyDataSetChanged();
                } else {
                    cNodataPLTracking.setVisibility(View.VISIBLE);
                    llPLTrackingList.setVisibility(View.GONE);
                    cNodataPLTracking.setMessage("No Tracking available.");
                    cNodataPLTracking.setRetryText("Refresh");
                }
            }

            @Override
            public void onError(Result result) {
                cNodataPLTracking.setVisibility(View.VISIBLE);
                llPLTrackingList.setVisibility(View.GONE);
                cNodataPLTracking.setMessage(result.getMessages());
            }

            @Override
            public void onFail() {
                cNodataPLTracking.setVisibility(View.VISIBLE);
                llPLTrackingList.setVisibility(View.GONE);
                cNodataPLTracking.setMessage("Servers Error. Please contact support team.");
            }
        }) {
            // While loading, both the list and the no-data view are hidden and only pbCenter
            // shows. onLoadingFinished hides the bar but leaves the choice of view to the result
            // callbacks.
            @Override
            protected void onLoadingStarted() {
                llPLTrackingList.setVisibility(View.GONE);
                cNodataPLTracking.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingFinished() {
                pbCenter.setVisibility(View.GONE);
            }
        };
        plTrackingTask.execute();
    }
}
