/*
 * Shows the summary of a placed order, either full-load or part-load, with a list of status steps,
 * and returns to the home screen on confirm. onCreate binds the views, sets up the toolbar, reads
 * the intent extras into fields and then fills the views from those fields, so initView relies on
 * getIntentData running first. The presence of the FullloadBookingResponse extra selects five
 * full-load status steps and full-load details. Otherwise six part-load steps are shown, with
 * details taken from PartloadBookingResponse when that extra exists. Confirming clears the task
 * and starts HomeActivity.
 */
package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.EditBookingRequest;
import com.cydatec.androidconsumer.api.models.FullLoadBookingResponse;
import com.cydatec.androidconsumer.api.models.PartLoadBookingResponse;

public class PlaceOrderNewActivity extends BaseActivity {
    public static final String TAG = "PlaceOrderNewActivity";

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


    /**
     * Labels of the status steps. initView sets their text according to the load type.
     */
    @BindView(R.id.txtStatus1)
    TextView txtStatus1;
    @BindView(R.id.txtStatus2)
    TextView txtStatus2;
    @BindView(R.id.txtStatus3)
    TextView txtStatus3;
    @BindView(R.id.txtStatus4)
    TextView txtStatus4;
    @BindView(R.id.txtStatus5)
    TextView txtStatus5;
    @BindView(R.id.txtStatus6)
    TextView txtStatus6;

    /**
     * Row holding the sixth status step; it is hidden for full-load orders, which list only five
     * steps.
     */
    @BindView(R.id.llStatus6)
    LinearLayout llStatus6;


    @BindView(R.id.btnConfirm)
    Button btnConfirm;


    /**
     * getIntentData sets either bookingRequest or editBookingRequest, never both, depending on the
     * from extra.
     */
    BookingRequest bookingRequest;
    CheckRoute checkRoute;
    PartLoadBookingResponse plBookingResponse;
    FullLoadBookingResponse flBookingResponse;
    EditBookingRequest editBookingRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_new);

        // Must run before setUpToolbar and initView, because both use the bound view fields.
        ButterKnife.bind(this);

        setUpToolbar();
        // Stores the response objects that initView reads, so this call must stay ahead of
        // initView.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Example: with FullloadBookingResponse in the intent, llStatus6 is hidden, five steps are
     * labelled and the vehicle line shows getVehicle(). With only PartloadBookingResponse, six
     * steps show and the vehicle line shows getSub_service_name(). With neither extra, the six
     * part-load labels are still set, but the detail views keep the text from the layout.
     */
    private void initView() {
        try{
            if (getIntent().hasExtra("FullloadBookingResponse")) {
                llStatus6.setVisibility(View.GONE);
                txtStatus1.setText("Waiting for varification");
                txtStatus2.setText("Vehicle Details");
                txtStatus3.setText("Payment");
                txtStatus4.setText("Location Tracking - Track Now");
                txtStatus5.setText("Delivered");
            } else {
                llStatus6.setVisibility(View.VISIBLE);
                txtStatus1.setText("Waiting for varification");
                txtStatus2.setText("Vendor Details");
                txtStatus3.setText("Pickup");
                txtStatus4.setText("Payment Process");
                txtStatus5.setText("Intransit");
                txtStatus6.setText("Delivered");
            }

            // Checks the same extra as the status block above and as getIntentData, so the labels,
            // the details and the stored response always agree on the load type.
            if (getIntent().hasExtra("FullloadBookingResponse") ) {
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

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void getIntentData() {
        try{
            // The from extra decides which class the TruckBookingRequest extra is cast to, so the
            // sender has to pair them. A mismatch throws a ClassCastException that is caught
            // below, which also skips the remaining reads.
            if (getIntent().hasExtra("from")) {
                editBookingRequest = getIntent().hasExtra("TruckBookingRequest") ? (EditBookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null;
            } else {
                bookingRequest = getIntent().hasExtra("TruckBookingRequest") ? (BookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null;
            }
            checkRoute = getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null;


            // Full-load takes precedence. When both response extras exist, only flBookingResponse
            // is read, which matches the branch order in initView.
            if (getIntent().hasExtra("FullloadBookingResponse")) {
                flBookingResponse = getIntent().hasExtra("FullloadBookingResponse") ? (FullLoadBookingResponse) getIntent().getSerializableExtra("FullloadBookingResponse") : null;
            } else {
                plBookingResponse = getIntent().hasExtra("PartloadBookingResponse") ? (PartLoadBookingResponse) getIntent().getSerializableExtra("PartloadBookingResponse") : null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * CLEAR_TASK together with NEW_TASK removes the activities of the current task and starts
     * HomeActivity as its new root, so back from home does not lead here. finish ends this screen
     * in the same step.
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

    /**
     * Requires toolbar to be bound already. getSupportActionBar returns the toolbar only after
     * setSupportActionBar has been called with it.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.place_order_new_activity);
    }

    /**
     * Returns true for every item, so no item reaches the superclass. The up arrow only finishes
     * this screen, which returns to the previous one just as back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

}
