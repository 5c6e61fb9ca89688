/*
 * Shows a summary of a booking built from serializable intent extras, then sends the user back to
 * HomeActivity on confirm, on Up or on Back. getIntentData has to run before initView, which reads
 * the response objects it fills. A full-load response takes precedence; otherwise the part-load
 * response is used.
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
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.FullLoadBookingResponse;
import com.cydatec.androidconsumer.api.models.PartLoadBookingResponse;

public class PlaceOrderActivity extends BaseActivity {
    public static final String TAG = "PlaceOrderActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtServiceType)
    TextView txtServiceType;
    @BindView(R.id.txtPickupLocation)
    TextView txtPickupLocation;
    @BindView(R.id.txtDropLocation)
    TextView txtDropLocation;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.txtVehicle)
    TextView txtVehicle;

    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Filled only from intent extras in getIntentData, and each one stays null when its extra is
     * absent.
     */
    BookingRequest bookingRequest;
    CheckRoute checkRoute;
    FullLoadBookingResponse flBookingResponse;
    PartLoadBookingResponse plBookingResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        ButterKnife.bind(this);
        setUpToolbar();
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

    private void initView() {

        // The full-load extra is checked first, matching getIntentData. If neither extra is
        // present, the summary text views keep their layout defaults.
        if (getIntent().hasExtra("FullloadBookingResponse")) {
//            FullLoad
            txtServiceType.setText(R.string.truck_type_cap);
            txtPickupLocation.setText(flBookingResponse.getPickup_location());
            txtDropLocation.setText(flBookingResponse.getDrop_location());
            txtDistance.setText(flBookingResponse.getDistance());
            txtVehicle.setText(flBookingResponse.getVehicle());
            txtDate.setText(flBookingResponse.getPickup_date());
        } else if (getIntent().hasExtra("PartloadBookingResponse")) {
//            PartLoad
            txtServiceType.setText(R.string.service_type_cap);
            txtPickupLocation.setText(plBookingResponse.getPickup_location());
            txtDropLocation.setText(plBookingResponse.getDrop_location());
            txtDistance.setText(plBookingResponse.getDistance());
            // For part loads, the vehicle row shows the sub-service name instead of a vehicle.
            txtVehicle.setText(plBookingResponse.getSub_service_name());
            txtDate.setText(plBookingResponse.getPickup_date());
        }
    }

    private void getIntentData() {

        try {
            bookingRequest = getIntent().hasExtra("TruckBookingRequest") ? (BookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null;
            checkRoute = getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null;
            // The else branch only sets the part-load field when that extra exists, so both
            // response fields can end up null.
            if (getIntent().hasExtra("FullloadBookingResponse")) {
                flBookingResponse = getIntent().hasExtra("FullloadBookingResponse") ? (FullLoadBookingResponse) getIntent().getSerializableExtra("FullloadBookingResponse") : null;
            } else {
                plBookingResponse = getIntent().hasExtra("PartloadBookingResponse") ? (PartLoadBookingResponse) getIntent().getSerializableExtra("PartloadBookingResponse") : null;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnConfirm)
    public void setBtnConfirm() {
        // CLEAR_TASK with NEW_TASK makes HomeActivity the root of a fresh task, so the booking
        // screens are removed; finish also closes this one.
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.place_order_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up and Back both go through setBtnConfirm, so leaving this screen always returns to
            // a fresh HomeActivity rather than the previous booking step.
            setBtnConfirm();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        setBtnConfirm();
    }
}
