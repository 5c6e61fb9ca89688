/*
 * Shows the summary of a rebooked order, full-load or part-load, and always leaves towards the
 * home screen. onCreate binds the views, sets up the toolbar, reads the request, route and
 * response extras, and then fills pickup, drop, distance, vehicle and date from whichever response
 * was passed. The confirm button, the up arrow and the back key all call setBtnConfirm, which
 * clears the task and starts HomeActivity. None of these paths pops back to the screen that opened
 * this one.
 */
package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.EditBookingRequest;
import com.cydatec.androidconsumer.api.models.FullLoadBookingResponse;
import com.cydatec.androidconsumer.api.models.PartLoadBookingResponse;

public class PlaceOrderRebookActivity extends BaseActivity {
    public static final String TAG = "PlaceOrderActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtPickupLocation)
    TextView txtPickupLocation;
    @BindView(R.id.txtDropLocation)
    TextView txtDropLocation;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.txtServiceType)
    TextView txtServiceType;
    @BindView(R.id.txtVehicle)
    TextView txtVehicle;
    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;


    /**
     * The TruckBookingRequest extra is always cast to EditBookingRequest here. Any other type
     * throws, and getIntentData catches it.
     */
    EditBookingRequest bookingRequest;
    CheckRoute checkRoute;
    PartLoadBookingResponse plBookingResponse;
    FullLoadBookingResponse flBookingResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_rebook);

        // Must run before setUpToolbar and initView, because both use the bound fields.
        ButterKnife.bind(this);

        setUpToolbar();
        // Stores the response that initView reads, so it has to run first.
        getIntentData();
        initView();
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
     * Unlike the other order screen, this method has no try block. Full-load is checked first,
     * matching the precedence in getIntentData. With neither extra, every detail view keeps the
     * text from the layout. Example: a part-load intent shows service_type_cap as the label and
     * getSub_service_name() in the vehicle line.
     */
    private void initView() {
        if (getIntent().hasExtra("FullloadBookingResponse")) {
            txtServiceType.setText(R.string.truck_type_cap);
            txtPickupLocation.setText(flBookingResponse.getPickup_location());
            txtDropLocation.setText(flBookingResponse.getDrop_location());
            txtDistance.setText(flBookingResponse.getDistance());
            txtVehicle.setText(flBookingResponse.getVehicle());
            txtDate.setText(flBookingResponse.getPickup_date());
        } else if (getIntent().hasExtra("PartloadBookingResponse")) {
            txtServiceType.setText(R.string.service_type_cap);
            txtPickupLocation.setText(plBookingResponse.getPickup_location());
            txtDropLocation.setText(plBookingResponse.getDrop_location());
            txtDistance.setText(plBookingResponse.getDistance());
            txtVehicle.setText(plBookingResponse.getSub_service_name());
            txtDate.setText(plBookingResponse.getPickup_date());
        }
    }

    private void getIntentData() {
        try {
            // A failed cast here skips the route and response reads below, because the catch is
            // shared.
            bookingRequest = getIntent().hasExtra("TruckBookingRequest") ? (EditBookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null;
            checkRoute = getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null;

            // When both response extras are present, only the full-load one is stored, in line
            // with initView.
            if (getIntent().hasExtra("FullloadBookingResponse")) {
                flBookingResponse = getIntent().hasExtra("FullloadBookingResponse") ? (FullLoadBookingResponse) getIntent().getSerializableExtra("FullloadBookingResponse") : null;
            } else {
                plBookingResponse = getIntent().hasExtra("PartloadBookingResponse") ? (PartLoadBookingResponse) getIntent().getSerializableExtra("PartloadBookingResponse") : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * NEW_TASK with CLEAR_TASK empties the current task and makes HomeActivity its root, so back
     * from home cannot return here. finish also ends this screen.
     */
    @OnClick(R.id.btnConfirm)
    public void setBtnConfirm() {
        Intent i = new Intent(mContext, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Requires the toolbar to be bound; the action bar exists only after setSupportActionBar.
        getSupportActionBar().setTitle(R.string.place_order_activity);
    }

    /**
     * Up leads home through setBtnConfirm instead of finishing. true is returned for every item,
     * so none reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            setBtnConfirm();
        }
        return true;
    }

    /**
     * super is not called, so back does not simply finish this screen. It goes to a fresh home
     * task through setBtnConfirm instead.
     */
    @Override
    public void onBackPressed() {
        setBtnConfirm();
    }
}
