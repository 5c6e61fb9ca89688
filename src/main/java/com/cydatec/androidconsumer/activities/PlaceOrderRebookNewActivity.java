/*
 * Shows a read-only summary of a truck booking that was just placed, using booking objects passed
 * in through the launching Intent. onCreate binds the views, sets up the toolbar, copies the
 * Intent extras into fields and only then fills the screen, because initView reads both the bound
 * views and those fields. Whether the Intent carries a "FullloadBookingResponse" extra decides
 * everything that follows: which response object is read, which status step labels appear and
 * whether the sixth status row is shown. The confirm button, the toolbar up arrow and the back key
 * all run setBtnConfirm, which opens HomeActivity in a fresh task and closes this screen.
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
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.EditBookingRequest;
import com.cydatec.androidconsumer.api.models.FullLoadBookingResponse;
import com.cydatec.androidconsumer.api.models.PartLoadBookingResponse;

public class PlaceOrderRebookNewActivity extends BaseActivity {

    public static final String TAG = "PlaceOrderRebookNewActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set by getIntentData from the "TruckBookingRequest" extra, or null when that extra is
     * absent.
     */
    EditBookingRequest bookingRequest;
    /**
     * Set by getIntentData from the "CheckrouteResponse" extra, or null when that extra is absent.
     */
    CheckRoute checkRoute;
    /**
     * getIntentData fills at most one of these two: the full-load response when the
     * "FullloadBookingResponse" extra is present, otherwise the part-load response, which is null
     * when "PartloadBookingResponse" is also missing.
     */
    PartLoadBookingResponse plBookingResponse;
    FullLoadBookingResponse flBookingResponse;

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
     * Wraps the sixth status row. The full-load flow has five steps, so this row is hidden there
     * and shown for part loads.
     */
    @BindView(R.id.llStatus6)
    LinearLayout llStatus6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_rebook_new);

        // Binding has to happen before setUpToolbar and initView, which both use the bound views.
        // getIntentData has to run before initView, which reads the response fields.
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
        // The full-load flow lists five steps, with payment third. The part-load flow lists six
        // steps, adding vendor, pickup and in-transit stages.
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

        // This is the same key test that getIntentData used, so on this branch flBookingResponse
        // is the object that was read. If neither key is present, the summary views keep whatever
        // text the layout gives them.
        if (getIntent().hasExtra("FullloadBookingResponse")) {
            txtServiceType.setText(R.string.truck_type_cap);
            txtPickupLocation.setText(flBookingResponse.getPickup_location());
            txtDropLocation.setText(flBookingResponse.getDrop_location());
            txtDistance.setText(flBookingResponse.getDistance());
            txtVehicle.setText(flBookingResponse.getVehicle());
            txtDate.setText(flBookingResponse.getPickup_date());
        } else if (getIntent().hasExtra("PartloadBookingResponse")) {
            // Part loads label the vehicle row with the service-type caption and fill it with the
            // sub-service name, not a vehicle.
            txtServiceType.setText(R.string.service_type_cap);
            txtPickupLocation.setText(plBookingResponse.getPickup_location());
            txtDropLocation.setText(plBookingResponse.getDrop_location());
            txtDistance.setText(plBookingResponse.getDistance());
            txtVehicle.setText(plBookingResponse.getSub_service_name());
            txtDate.setText(plBookingResponse.getPickup_date());
        }
    }

    private void getIntentData() {
        // A cast failure, for example an extra of another Serializable type, is caught and
        // printed. Any field not yet assigned at that point keeps its previous value.
        try {
            bookingRequest = getIntent().hasExtra("TruckBookingRequest") ? (EditBookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null;
            checkRoute = getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null;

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
        // Leaves the booking flow for the home screen. This screen calls it instead of simply
        // finishing.
        Intent intent = new Intent(mContext, HomeActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. The two together empty the current
        // task, so HomeActivity ends up as its only activity and back cannot return to the booking
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.place_order_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like confirm. The method returns true for every item, so no menu
        // item reaches the superclass handling.
        if (id == android.R.id.home) {
            setBtnConfirm();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just pops this screen; it always goes home through
        // setBtnConfirm.
        setBtnConfirm();
    }
}
