/*
 * Shows one booking's details and a six-step status timeline, all taken from the launching
 * Intent's extras. onCreate binds the views and fills the detail texts through getIntentData.
 * initView then writes the fixed step labels and sets each TimelineView marker from the status
 * extra. The Track button opens PartloadTrackingNewActivity and passes the booking_id extra on
 * unchanged. Nothing is loaded from the network, so the screen shows only what the caller put in
 * the Intent.
 */
package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.vipulasri.timelineview.TimelineView;
import com.cydatec.androidconsumer.R;

public class PLStatusTrackingActivity extends BaseActivity {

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
    @BindView(R.id.btnTrack)
    Button btnTrack;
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
    @BindView(R.id.tlv1)
    TimelineView tlv1;
    @BindView(R.id.tlv2)
    TimelineView tlv2;
    @BindView(R.id.tlv3)
    TimelineView tlv3;
    @BindView(R.id.tlv4)
    TimelineView tlv4;
    @BindView(R.id.tlv5)
    TimelineView tlv5;
    @BindView(R.id.tlv6)
    TimelineView tlv6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plstatus_tracking);
        // Binding must precede getIntentData and initView, because both write to the bound views.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        // The step labels are fixed text, and only the markers depend on the status extra.
        txtServiceType.setText(R.string.service_type_cap);
        txtStatus1.setText("Waiting for varification");
        txtStatus2.setText("Vendor Details");
        txtStatus3.setText("Pickup");
        txtStatus4.setText("Payment Process");
        txtStatus5.setText("Intransit");
        txtStatus6.setText("Delivered");
        try {
            // The three marker drawables are loaded once and reused across all six timeline views.
            // A single drawable instance can therefore be set on several views at the same time.
            Drawable tv_marker_default = AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.ic_marker);
            Drawable tv_marker_active = AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.ic_marker_active_green);
            Drawable tv_marker_inactive = AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.ic_marker_inactive_green);
            // Each branch marks the earlier steps done, the current step active and the later ones
            // pending. Status N activates step N. For example, status "4" gives steps 1–3 default,
            // step 4 active and steps 5–6
            // inactive. A value outside 1–6 changes nothing.
            if (getIntent().getStringExtra("status").equalsIgnoreCase("1")) {
                // Status 1 has no earlier steps, so no view gets the default marker in this
                // branch.
                tlv1.setMarker(tv_marker_active);
                tlv2.setMarker(tv_marker_inactive);
                tlv3.setMarker(tv_marker_inactive);
                tlv4.setMarker(tv_marker_inactive);
                tlv5.setMarker(tv_marker_inactive);
                tlv6.setMarker(tv_marker_inactive);
            } else if (getIntent().getStringExtra("status").equalsIgnoreCase("2")) {
                tlv1.setMarker(tv_marker_default);
                tlv2.setMarker(tv_marker_active);
                tlv3.setMarker(tv_marker_inactive);
                tlv4.setMarker(tv_marker_inactive);
                tlv5.setMarker(tv_marker_inactive);
                tlv6.setMarker(tv_marker_inactive);
            } else if (getIntent().getStringExtra("status").equalsIgnoreCase("3")) {
                tlv1.setMarker(tv_marker_default);
                tlv2.setMarker(tv_marker_default);
                tlv3.setMarker(tv_marker_active);
                tlv4.setMarker(tv_marker_inactive);
                tlv5.setMarker(tv_marker_inactive);
                tlv6.setMarker(tv_marker_inactive);
            } else if (getIntent().getStringExtra("status").equalsIgnoreCase("4")) {
                tlv1.setMarker(tv_marker_default);
                tlv2.setMarker(tv_marker_default);
                tlv3.setMarker(tv_marker_default);
                tlv4.setMarker(tv_marker_active);
                tlv5.setMarker(tv_marker_inactive);
                tlv6.setMarker(tv_marker_inactive);
            } else if (getIntent().getStringExtra("status").equalsIgnoreCase("5")) {
                tlv1.setMarker(tv_marker_default);
                tlv2.setMarker(tv_marker_default);
                tlv3.setMarker(tv_marker_default);
                tlv4.setMarker(tv_marker_default);
                tlv5.setMarker(tv_marker_active);
                tlv6.setMarker(tv_marker_inactive);
            } else if (getIntent().getStringExtra("status").equalsIgnoreCase("6")) {
                // Status 6 leaves no pending steps, so the inactive marker is not used in this
                // branch.
                tlv1.setMarker(tv_marker_default);
                tlv2.setMarker(tv_marker_default);
                tlv3.setMarker(tv_marker_default);
                tlv4.setMarker(tv_marker_default);
                tlv5.setMarker(tv_marker_default);
                tlv6.setMarker(tv_marker_active);
            }
        } catch (Exception e) {
            // Any failure in this block is printed and leaves the markers unchanged. That includes
            // a missing status extra, for which getStringExtra returns null.
            e.printStackTrace();
        }
    }

    private void getIntentData() {
        try {
            // Each extra is shown exactly as the caller sent it. An absent extra makes
            // getStringExtra return null rather than throw.
            txtPickupLocation.setText(getIntent().getStringExtra("pickup_location"));
            txtDropLocation.setText(getIntent().getStringExtra("drop_location"));
            txtDistance.setText(getIntent().getStringExtra("distance"));
            txtVehicle.setText(getIntent().getStringExtra("vehicle"));
            txtDate.setText(getIntent().getStringExtra("date"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnTrack)
    public void setBtnTrack() {
        // booking_id is read from this screen's own Intent when the button is pressed. If the
        // caller supplied none, the tracking screen receives null.
        startActivity(new Intent(mContext, PartloadTrackingNewActivity.class).putExtra("booking_id", getIntent().getStringExtra("booking_id")));
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.pl_status_tracking_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow finishes the activity, but every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
