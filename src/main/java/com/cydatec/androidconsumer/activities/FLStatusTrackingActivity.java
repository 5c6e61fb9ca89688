/*
 * Shows one booking's details and a five-step status timeline, both read from the launching
 * intent, and opens a tracking screen carrying the booking's location extras. onCreate inflates
 * the layout, binds views, sets up the toolbar, fills the detail texts, then labels the steps and
 * picks each marker. The "status" extra, "1" to "5", sets the current step: earlier steps get the
 * plain marker, the current step the active green one, and later steps the inactive green one. The
 * track button forwards seven extras from this activity's intent unchanged.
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

/**
 * mContext, inherited from BaseActivity, is the context used to load marker drawables and to build
 * the tracking intent.
 */
public class FLStatusTrackingActivity extends BaseActivity {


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
    /**
     * The five timeline views pair by number with txtStatus1 to txtStatus5; only their markers are
     * changed here.
     */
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



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flstatus_tracking);
        // Binding must come after setContentView, since it looks the ids up in the inflated
        // layout, and before the three calls below, which all use bound fields.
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

    //-----------  initialize the element ---------//
    private void initView() {

        txtServiceType.setText(R.string.truck_type_cap);
        // The trailing numbers are the "status" extra values that make each label the current
        // step.
        txtStatus1.setText("Waiting for varification"); // 1
        txtStatus2.setText("Vehicle Details");  // 2
        txtStatus3.setText("Payment Process"); // 3
        txtStatus4.setText("Intransit"); // 4
        txtStatus5.setText("Delivered");  // 5

        try {

            // All three drawables are loaded before the status check, so a failed load skips every
            // marker change through the catch below.
            Drawable activeMarkerDrawable = AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.ic_marker);
            Drawable greenMarkerDrawable = AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.ic_marker_active_green);
            Drawable inGreenMarker = AppCompatDrawableManager.get().getDrawable(mContext, R.drawable.ic_marker_inactive_green);


            // The comparison ignores case and has no trim, so " 3" matches nothing. If the
            // "status" extra is absent, the call throws, and the catch leaves every marker as the
            // layout set it. Values other than "1" to "5" also leave them unchanged. Example:
            // status "3" gives tlv1 and tlv2 the plain marker, tlv3 the active green one, and tlv4
            // and tlv5 the inactive green one.
            if (getIntent().getStringExtra("status").equalsIgnoreCase("1")){    //1

                // Status "1" marks step 1 green and the rest inactive green.
                tlv1.setMarker(greenMarkerDrawable);
                tlv2.setMarker(inGreenMarker);
                tlv3.setMarker(inGreenMarker);
                tlv4.setMarker(inGreenMarker);
                tlv5.setMarker(inGreenMarker);

            } else if (getIntent().getStringExtra("status").equalsIgnoreCase("2")){    //2

                tlv1.setMarker(activeMarkerDrawable);
                tlv2.setMarker(greenMarkerDrawable);
                tlv3.setMarker(inGreenMarker);
                tlv4.setMarker(inGreenMarker);
                tlv5.setMarker(inGreenMarker);

            } else if (getIntent().getStringExtra("status").equalsIgnoreCase("3")){    //3

                tlv1.setMarker(activeMarkerDrawable);
                tlv2.setMarker(activeMarkerDrawable);
                tlv3.setMarker(greenMarkerDrawable);
                tlv4.setMarker(inGreenMarker);
                tlv5.setMarker(inGreenMarker);

            } else if (getIntent().getStringExtra("status").equalsIgnoreCase("4")){    //4

                tlv1.setMarker(activeMarkerDrawable);
                tlv2.setMarker(activeMarkerDrawable);
                tlv3.setMarker(activeMarkerDrawable);
                tlv4.setMarker(greenMarkerDrawable);
                tlv5.setMarker(inGreenMarker);

            } else if (getIntent().getStringExtra("status").equalsIgnoreCase("5")){    //5

                tlv1.setMarker(activeMarkerDrawable);
                tlv2.setMarker(activeMarkerDrawable);
                tlv3.setMarker(activeMarkerDrawable);
                tlv4.setMarker(activeMarkerDrawable);
                tlv5.setMarker(greenMarkerDrawable);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    //---------- Initialize intent data ------------//
    private void getIntentData() {

        try {

            // Each text is copied straight from a string extra of the same key, with no
            // formatting. The try wraps all five, so one that throws skips the ones after it.
            txtPickupLocation.setText(getIntent().getStringExtra("pickup_location"));
            txtDropLocation.setText(getIntent().getStringExtra("drop_location"));
            txtDistance.setText(getIntent().getStringExtra("distance"));
            txtVehicle.setText(getIntent().getStringExtra("vehicle"));
            txtDate.setText(getIntent().getStringExtra("date"));



        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @OnClick(R.id.btnTrack)
    public void setBtnTrack() {

        try {
            // Forwards pickup and drop names, their latitudes and longitudes, and booking_id under
            // the same keys. An extra this intent lacks is passed on as null rather than dropped.
            startActivity(new Intent(mContext, FullloadTrackingActivity.class)
                    .putExtra("pickup_location",getIntent().getStringExtra("pickup_location"))
                    .putExtra("drop_location",getIntent().getStringExtra("drop_location"))
                    .putExtra("pickup_lat",getIntent().getStringExtra("pickup_lat"))
                    .putExtra("pickup_lng",getIntent().getStringExtra("pickup_lng"))
                    .putExtra("drop_lat",getIntent().getStringExtra("drop_lat"))
                    .putExtra("drop_lng",getIntent().getStringExtra("drop_lng"))
                    .putExtra("booking_id",getIntent().getStringExtra("booking_id"))
            );
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }



    //---------- Set up toolbar -------------//
        private void setUpToolbar() {
            setSupportActionBar(toolbar);
            // The action bar is non-null here because setSupportActionBar has just installed the
            // toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.fl_status_tracking_activity);
        }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home/up item finishes the activity, but true is returned for every item, so any
        // other item is treated as handled and gets no further processing.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

}
