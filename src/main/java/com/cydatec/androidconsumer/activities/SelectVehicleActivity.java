/*
 * Shows vehicles in a grid, lets the user mark one, and returns it when the select button is
 * pressed. The list comes from the "vehicle_list" intent extra; when that extra yields null,
 * VehicleListTask fetches it from the server and stores it in CydatecApp. Both paths display it
 * through LoadAdapter, which also shows the no-data text for an empty list. An "animate" extra
 * makes the first onResume apply a slide transition.
 */
package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.adapters.VehiclesAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.VehicleList;
import com.cydatec.androidconsumer.api.tasks.VehicleListTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectVehicleActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String TAG = "SelectVehicleActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llGetFare)
    LinearLayout llGetFare;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.cvBottom)
    CardView cvBottom;
    @BindView(R.id.btnSelectVehicle)
    Button btnSelectVehicle;
    /**
     * Not bound by ButterKnife; initView assigns it with findViewById, so it is null before
     * initView runs.
     */
    GridView gvVehicles;
    @BindView(R.id.pBar)
    ProgressBar pBar;

    ArrayList<VehicleList> vehicleList;

    /**
     * Starts from the "selected_vehicle" extra, changes on each tap, is passed to every new
     * adapter so it stays marked, and is returned by the select button.
     */
    VehicleList selectedVehicle;
    VehiclesAdapter vehiclesAdapter;

    CydatecApp cydatecApp;

    /**
     * Read from the intent in initView; onResume clears it after use, so the later onPause check
     * finds it false.
     */
    boolean animate = false;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_vehicle);
        ButterKnife.bind(this);
        cydatecApp = ((CydatecApp) getApplication());

        setUpToolbar();

        getData();
        initView();

    }

    @Override
    protected void onResume() {
        if (animate) {
            animate = false;
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (animate) {
            animate = false;
            overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        }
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
        // A missing extra gives false.
        animate = getIntent().hasExtra("animate") ? getIntent().getBooleanExtra("animate", false) : false;

        gvVehicles = (GridView) findViewById(R.id.gvVehicles);
        gvVehicles.setOnItemClickListener(this);

        try {
            // Missing extra yields null, so the server fetch below runs when the extra is
            // absent, holds null or the cast fails.
            vehicleList = getIntent().hasExtra("vehicle_list") ? (ArrayList<VehicleList>) getIntent().getSerializableExtra("vehicle_list") : null;
            selectedVehicle = getIntent().hasExtra("selected_vehicle") ? (VehicleList) getIntent().getSerializableExtra("selected_vehicle") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-null list from the intent is shown directly and skips the server request.
        if (vehicleList != null) {
            loadAdapter(vehicleList);
        } else {
            getVehicleListData();
        }
    }

    @OnClick(R.id.btnSelectVehicle)
    public void setBtnSelectVehicle() {
        // Finishes even when no vehicle is selected; the result intent then has no
        // "selectedvehicle" extra.
        sendResults(1, selectedVehicle);
    }

    private void loadAdapter(ArrayList<VehicleList> vehicleList) {
        new LoadAdapter(vehicleList).execute();
    }

    private void getData() {

    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(R.string.select_vehicle_activity);
    }

    /**
     * Finishing here sets no result, so the caller gets the default RESULT_CANCELED.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    /**
     * Updates the adapter's selection and redraws the grid; the result is sent only by the select
     * button.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VehiclesAdapter vehiclesAdapter = (VehiclesAdapter) parent.getAdapter();
        selectedVehicle = (VehicleList) vehiclesAdapter.getItem(position);
        vehiclesAdapter.setSelectedVehicle(selectedVehicle);
        vehiclesAdapter.notifyDataSetChanged();
    }


    private void sendResults(int res_code, VehicleList vehicle) {
        Intent intent = new Intent();
        if (vehicle != null) {
            intent.putExtra("selectedvehicle", vehicle);
        }
        setResult(res_code, intent);
        finish();
    }

    /**
     * Fetches the list from the server; failure and error show their message in a snackbar and in
     * txtNoData, while success caches the list in CydatecApp and loads the grid.
     */
    private void getVehicleListData() {
        HashMap<String, String> map = new HashMap<>();
        // Test data
        map.put("customer_id", "1");

        new VehicleListTask<ArrayList<VehicleList>>(mContext, 2, map, null, new APIListener<ArrayList<VehicleList>>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                txtNoData.setVisibility(View.VISIBLE);
                gvVehicles.setVisibility(View.GONE);
                txtNoData.setText("Servers Error. Please contact support team.");
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                txtNoData.setVisibility(View.VISIBLE);
                gvVehicles.setVisibility(View.GONE);
                txtNoData.setText(result.getMessages());
            }

            @Override
            public void onSuccess(Result result, ArrayList<VehicleList> vehicleList) {
                txtNoData.setVisibility(View.GONE);
                gvVehicles.setVisibility(View.VISIBLE);

                cydatecApp.setVehicleTypeArrayList(vehicleList);

                SelectVehicleActivity.this.vehicleList = vehicleList;
                loadAdapter(SelectVehicleActivity.this.vehicleList);
            }
        }) {
            // While loading, only the progress bar is visible; onLoadingFinished hides it again.
            @Override
            protected void onLoadingStarted() {
                pBar.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                gvVehicles.setVisibility(View.GONE);
            }

            @Override
            protected void onLoadingFinished() {
                pBar.setVisibility(View.GONE);
            }
        }.execute();

    }

    /**
     * A null or empty list, e.g. a server reply with 0 vehicles, shows txtNoData instead of the
     * grid; the adapter is still replaced either way.
     */
    private class LoadAdapter extends AsyncTask<Void, Void, Void> {
        ArrayList<VehicleList> vehicles;

        private LoadAdapter(ArrayList<VehicleList> vehicles) {
            this.vehicles = vehicles;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vehiclesAdapter = new VehiclesAdapter(mContext, vehicles, selectedVehicle);
                    gvVehicles.setAdapter(vehiclesAdapter);

                    if (vehicles == null || vehicles.size() == 0) {
                        txtNoData.setVisibility(View.VISIBLE);
                        gvVehicles.setVisibility(View.GONE);
                    } else {
                        txtNoData.setVisibility(View.GONE);
                        gvVehicles.setVisibility(View.VISIBLE);
                    }
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pBar.setVisibility(View.GONE);
        }
    }

}
