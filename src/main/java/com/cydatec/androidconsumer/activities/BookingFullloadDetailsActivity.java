/*
 * Shows the details of one booking whose id and service kind come from the starting intent.
 * initView reads them, then getBookingDetails starts a part-load request (service 1) or a
 * full-load request (service 2). The request callbacks switch between the progress bar, the
 * no-data view and the details layout. A successful result goes to updatePartloadUI or
 * updateFullloadUI, which set the texts and show or hide buttons based on the booking's status,
 * URLs and rating. onStop cancels a request that is still running and onStart sends it again. A
 * successful cancel sets cancel_booking_status, which back returns as the activity's result code.
 */
package com.cydatec.androidconsumer.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.FullloadSingleBooking;
import com.cydatec.androidconsumer.api.models.PartloadSingleBooking;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.CancelBookingTask;
import com.cydatec.androidconsumer.api.tasks.FullloadBookingHistorySingleTask;
import com.cydatec.androidconsumer.api.tasks.PartloadBookingHistorySingleTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.util.HashMap;

import org.json.JSONObject;

public class BookingFullloadDetailsActivity extends BaseActivity {
    public static final String TAG = "BookingFullloadDetailsActivity";
    /**
     * Request code for the rating screen; setBtnRating starts it with this code and
     * onActivityResult matches it.
     */
    public static final int RATE_BOOKING_EVENT = 51;

    @BindView(R.id.cNodataBookingDetails)
    NoDataView cNodataBookingDetails;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;
    @BindView(R.id.flBookingDetails)
    FrameLayout flBookingDetails;
    @BindView(R.id.txtServiceType)
    TextView txtServiceType;
    @BindView(R.id.txtBookingStatus)
    TextView txtBookingStatus;
    @BindView(R.id.txtVehicleType)
    TextView txtVehicleType;
    @BindView(R.id.txtBookingId)
    TextView txtBookingId;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtPickupLocation)
    TextView txtPickupLocation;
    @BindView(R.id.txtDropLocation)
    TextView txtDropLocation;
    @BindView(R.id.cvVehicleDetails)
    CardView cvVehicleDetails;
    @BindView(R.id.txtVendorName)
    TextView txtVendorName;
    @BindView(R.id.txtDriverName)
    TextView txtDriverName;
    @BindView(R.id.txtVehicleNumber)
    TextView txtVehicleNumber;
    @BindView(R.id.txtDriverNumber)
    TextView txtDriverNumber;
    @BindView(R.id.btnLr)
    Button btnLr;
    @BindView(R.id.txtLrMsg)
    TextView txtLrMsg;
    @BindView(R.id.btnTrackBooking)
    Button btnTrackBooking;
    @BindView(R.id.btnInvoice)
    Button btnInvoice;
    @BindView(R.id.txtInvoiceMsg)
    TextView txtInvoiceMsg;
    @BindView(R.id.btnRating)
    Button btnRating;
    @BindView(R.id.btnCancelBooking)
    Button btnCancelBooking;
    @BindView(R.id.btnAddAddress)
    Button btnAddAddress;
    @BindView(R.id.btnViewAddress)
    Button btnViewAddress;
    @BindView(R.id.btnEditBooking)
    Button btnEditBooking;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rtbRating)
    RatingBar rtbRating;
    @BindView(R.id.llBookingDetails)
    LinearLayout llBookingDetails;
    @BindView(R.id.cvPaymentDetails)
    CardView cvPaymentDetails;
    @BindView(R.id.txtTotalBill)
    TextView txtTotalBill;
    @BindView(R.id.txtDiscount)
    TextView txtDiscount;
    @BindView(R.id.txtFinalFare)
    TextView txtFinalFare;

    String bookingId;
    /**
     * Filled only by a successful full-load request; the add-address, view-address, track and edit
     * handlers all read from it.
     */
    FullloadSingleBooking flSingleBooking;
    /**
     * Filled only by a successful part-load request, from the "booking_list" object of the
     * returned data.
     */
    PartloadSingleBooking plSingleBooking;
    UserPref userPref;
    AppPref appPref;
    /**
     * Read once in initView and never changed afterwards, so every request and every extra sent
     * from this screen uses the same value.
     */
    int serviceId;

    PartloadBookingHistorySingleTask<JSONObject> partloadBookingDetailsTask;
    FullloadBookingHistorySingleTask<FullloadSingleBooking> fullloadBookingDetailsTask;
    /**
     * True from just before a details task is executed until that task reports loading finished.
     */
    boolean detailsLoading;
    /**
     * Records in onStop whether a details request was still in flight, so that onStart knows to
     * send it again.
     */
    boolean reloadDetailsOnStart;

    /**
     * Stays 0 until a cancel succeeds, then becomes 1; onBackPressed passes it to setResult as the
     * result code. 0 equals Activity.RESULT_CANCELED and 1 equals RESULT_FIRST_USER, so a caller
     * sees RESULT_FIRST_USER after a cancel followed by back.
     */
    int cancel_booking_status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_fullload_details);
        // Binding must follow setContentView so the ids resolve, and the prefs must exist before
        // initView because getBookingDetails reads the user id and the token from userPref.
        ButterKnife.bind(this);
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        setUpToolbar();
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before the request is resent, so a later start does not repeat it
        // unless another stop happens mid-request.
        if (reloadDetailsOnStart) {
            reloadDetailsOnStart = false;
            getBookingDetails();
        }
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
        // Cancels any running detail request when the screen stops, so its callbacks do not touch
        // views of an activity that is going away; onStart sends it again.
        reloadDetailsOnStart = detailsLoading;
        // Only the task that matches serviceId is ever created, so at most one of these two
        // references is non-null.
        if (partloadBookingDetailsTask != null) {
            partloadBookingDetailsTask.cancel(true);
        }
        if (fullloadBookingDetailsTask != null) {
            fullloadBookingDetailsTask.cancel(true);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // An exception while reading the extras is printed and skipped, and getBookingDetails
        // still runs with whatever values were set before the exception.
        try {
            bookingId = getIntent().getStringExtra("booking_id");
            Log.d("BookingId", bookingId);
            // 1 = part load, 2 = full load (default)
            serviceId = getIntent().getIntExtra("service_id", 2);
            if (serviceId == 1) {
                txtServiceType.setText(R.string.service_type);
            } else {
                txtServiceType.setText(R.string.vehicle_type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The details are requested once per creation here; later requests come only from onStart
        // after an interrupted load.
        getBookingDetails();
    }

    @OnClick(R.id.btnAddAddress)
    public void setBtnAddAddress() {
        // service_id is sent as the string "2", which matches the full-load booking this handler
        // reads from.
        startActivity(new Intent(mContext, AddAddressActivity.class)
                .putExtra("booking_id", flSingleBooking.getBooking_id())
                .putExtra("service_id", "2"));
    }

    @OnClick(R.id.btnViewAddress)
    public void setBtnViewAddress() {
        startActivity(new Intent(mContext, AddressViewActivity.class)
                .putExtra("pickup_address", flSingleBooking.getPickup_address())
                .putExtra("drop_address", flSingleBooking.getDrop_address())
                .putExtra("pickup_pincode", flSingleBooking.getPickup_pincode())
                .putExtra("drop_pincode", flSingleBooking.getDrop_pincode()));
    }

    /**
     * Builds the customer and booking ids plus a bearer-token header, then creates and starts the
     * task for the current serviceId. The task is kept in a field so that onStop can cancel it.
     */
    @SuppressLint("StaticFieldLeak")
    private void getBookingDetails() {
        final HashMap<String, String> params = new HashMap<>();
        final HashMap<String, String> headers = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        params.put("booking_id", bookingId);
        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        if (serviceId == 1) {
            partloadBookingDetailsTask = new PartloadBookingHistorySingleTask<JSONObject>(mContext, 2, params,
                    headers, new APIListener<JSONObject>() {
                @Override
                public void onFail() {
                    // A failure with no server result shows a fixed message both as a snackbar and
                    // inside the no-data view, and hides the details.
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataBookingDetails.setVisibility(View.VISIBLE);
                    llBookingDetails.setVisibility(View.GONE);
                    cNodataBookingDetails.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    // A server-reported error shows the server's own messages in the same two
                    // places.
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataBookingDetails.setVisibility(View.VISIBLE);
                    llBookingDetails.setVisibility(View.GONE);
                    cNodataBookingDetails.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, JSONObject model) {
                    cNodataBookingDetails.setVisibility(View.GONE);
                    llBookingDetails.setVisibility(View.VISIBLE);
                    // The task hands back the raw data; the booking is its "booking_list" object.
                    plSingleBooking = new Gson().fromJson(String.valueOf(model.optJSONObject("booking_list")), PartloadSingleBooking.class);
                    try {
                        updatePartloadUI(plSingleBooking);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    // Both the content and the no-data view are hidden before the spinner appears,
                    // so a reload never shows stale details or an old error underneath it.
                    llBookingDetails.setVisibility(View.GONE);
                    cNodataBookingDetails.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    // Clearing the flag here tells onStop there is nothing to resend.
                    detailsLoading = false;
                    pbCenter.setVisibility(View.GONE);
                }
            };

            // The flag is set before execute so that it is already true if the screen stops before
            // the task's first callback.
            detailsLoading = true;
            partloadBookingDetailsTask.execute();
        }

        // A separate check rather than an else: any serviceId other than 1 or 2 starts neither
        // task, and the screen stays as laid out.
        if (serviceId == 2) {
            fullloadBookingDetailsTask = new FullloadBookingHistorySingleTask<FullloadSingleBooking>(mContext, 2, params,
                    headers, new APIListener<FullloadSingleBooking>() {
                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataBookingDetails.setVisibility(View.VISIBLE);
                    llBookingDetails.setVisibility(View.GONE);
                    cNodataBookingDetails.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataBookingDetails.setVisibility(View.VISIBLE);
                    llBookingDetails.setVisibility(View.GONE);
                    cNodataBookingDetails.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, FullloadSingleBooking model) {
                    cNodataBookingDetails.setVisibility(View.GONE);
                    llBookingDetails.setVisibility(View.VISIBLE);
                    // Unlike the part-load task, this one hands back the typed booking directly,
                    // so nothing needs to be parsed here.
                    flSingleBooking = model;
                    try {
                        updateFullloadUI(flSingleBooking);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    llBookingDetails.setVisibility(View.GONE);
                    cNodataBookingDetails.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    detailsLoading = false;
                    pbCenter.setVisibility(View.GONE);
                }
            };
            detailsLoading = true;
            fullloadBookingDetailsTask.execute();
        }
    }

    /**
     * The status text comes from the intent's "booking_status" extra, while the Cancelled check
     * below uses the model's own status. Everything runs in one try block, so the first exception
     * (a null field, a missing "edit" extra, a non-numeric rating) stops all later updates and
     * leaves those views as they were.
     */
    private void updateFullloadUI(FullloadSingleBooking flSingleBooking) {
        try {
            txtBookingStatus.setText(getIntent().getStringExtra("booking_status"));
            txtVehicleType.setText(flSingleBooking.getVehicle());
            txtBookingId.setText(flSingleBooking.getBooking_string_id());
            txtDate.setText(flSingleBooking.getPickup_date());
            txtTime.setText(flSingleBooking.getPickup_time());
            txtPickupLocation.setText(flSingleBooking.getPickup_location());
            txtDropLocation.setText(flSingleBooking.getDrop_location());

            // The vehicle card is shown only once a driver name is present.
            if (flSingleBooking.getDriver_name().equalsIgnoreCase("")) {
                cvVehicleDetails.setVisibility(View.GONE);
            } else {
                cvVehicleDetails.setVisibility(View.VISIBLE);
            }
            txtVendorName.setText(flSingleBooking.getVendor_company_name());
            txtDriverName.setText(flSingleBooking.getDriver_name());
            txtVehicleNumber.setText(flSingleBooking.getVehicle_reg_no());
            txtDriverNumber.setText(flSingleBooking.getDriver_mobile());

            // Add-address stays visible in both branches; only view-address depends on whether a
            // pickup address exists.
            if (flSingleBooking.getPickup_address().equalsIgnoreCase("")) {
                btnViewAddress.setVisibility(View.GONE);
                btnAddAddress.setVisibility(View.VISIBLE);
            } else {
                btnViewAddress.setVisibility(View.VISIBLE);
                btnAddAddress.setVisibility(View.VISIBLE);
            }

            // Edit and cancel appear only when the caller passed "edit" equal to "1", compared
            // ignoring case.
            if (getIntent().getStringExtra("edit").equalsIgnoreCase("1")) {
                Log.d("Check", "came inside");
                btnEditBooking.setVisibility(View.VISIBLE);
                btnCancelBooking.setVisibility(View.VISIBLE);
            } else {
                Log.d("Check", "came outside");
                btnEditBooking.setVisibility(View.GONE);
                btnCancelBooking.setVisibility(View.GONE);
            }

            // This runs after the edit check, so a cancelled booking hides the cancel button even
            // when edit is "1"; the edit button keeps whatever the edit check gave it.
            if (flSingleBooking.getBooking_status().equalsIgnoreCase("Cancelled")) {
                cvPaymentDetails.setVisibility(View.GONE);
                btnCancelBooking.setVisibility(View.GONE);
                btnTrackBooking.setVisibility(View.GONE);
                btnAddAddress.setVisibility(View.GONE);
            } else {
                // Track is switched on only for Ongoing; for any other status that is not
                // cancelled, it keeps its previous visibility.
                if (flSingleBooking.getBooking_status().equalsIgnoreCase("Ongoing")) {
                    btnTrackBooking.setVisibility(View.VISIBLE);
                }
                cvPaymentDetails.setVisibility(View.VISIBLE);

                // An empty URL hides the invoice button; otherwise the button is shown and the
                // message is hidden, even though its text is still set.
                if (flSingleBooking.getInvoice_url().equalsIgnoreCase("")) {
                    btnInvoice.setVisibility(View.GONE);
                } else {
                    btnInvoice.setVisibility(View.VISIBLE);
                    txtInvoiceMsg.setVisibility(View.GONE);
                    txtInvoiceMsg.setText(R.string.view_invoice);
                }

                txtTotalBill.setText(flSingleBooking.getBase_fare());
                txtDiscount.setText(flSingleBooking.getExtra_discount());
                txtFinalFare.setText(flSingleBooking.getFinal_fare());

                // A rating of "0" means the booking is not yet rated, so the rate button is shown.
                // Any other value is parsed as stars, for example "4.5" gives 4.5; a non-numeric
                // value throws, and the LR section below is then skipped.
                if (flSingleBooking.getCustomer_rating().equalsIgnoreCase("0")) {
                    rtbRating.setVisibility(View.GONE);
                    btnRating.setVisibility(View.VISIBLE);
                } else {
                    btnRating.setVisibility(View.GONE);
                    rtbRating.setVisibility(View.VISIBLE);
                    rtbRating.setRating(Float.parseFloat(flSingleBooking.getCustomer_rating()));
                }

                // Same rule as the invoice: an empty LR URL hides the button, otherwise the button
                // replaces the message.
                if (flSingleBooking.getLr_url().equalsIgnoreCase("")) {
                    btnLr.setVisibility(View.GONE);
                } else {
                    btnLr.setVisibility(View.VISIBLE);
                    txtLrMsg.setVisibility(View.GONE);
                    txtLrMsg.setText(R.string.view_lr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the full-load version, the status comes from the model and there is no handling of
     * the vehicle card, the address buttons or the edit flag. A cancelled booking hides the edit
     * button instead of add-address.
     */
    private void updatePartloadUI(PartloadSingleBooking plSingleBooking) {
        try {
            txtBookingStatus.setText(plSingleBooking.getBooking_status());
            txtVehicleType.setText(plSingleBooking.getVehicle());
            txtBookingId.setText(plSingleBooking.getBooking_string_id());
            txtDate.setText(plSingleBooking.getPickup_date());
            txtTime.setText(plSingleBooking.getPickup_time());
            txtPickupLocation.setText(plSingleBooking.getPickup_location());
            txtDropLocation.setText(plSingleBooking.getDrop_location());

            if (plSingleBooking.getBooking_status().equalsIgnoreCase("Cancelled")) {
                cvPaymentDetails.setVisibility(View.GONE);
                btnCancelBooking.setVisibility(View.GONE);
                btnTrackBooking.setVisibility(View.GONE);
                btnEditBooking.setVisibility(View.GONE);
            } else {
                cvPaymentDetails.setVisibility(View.VISIBLE);
                if (plSingleBooking.getInvoice_url().equalsIgnoreCase("")) {
                    btnInvoice.setVisibility(View.GONE);
                } else {
                    btnInvoice.setVisibility(View.VISIBLE);
                    txtInvoiceMsg.setVisibility(View.GONE);
                    txtInvoiceMsg.setText(R.string.view_invoice);
                }
                txtTotalBill.setText(plSingleBooking.getBase_fare());
                txtDiscount.setText(plSingleBooking.getExtra_discount());
                txtFinalFare.setText(plSingleBooking.getFinal_fare());

                if (plSingleBooking.getCustomer_rating().equalsIgnoreCase("0")) {
                    rtbRating.setVisibility(View.GONE);
                    btnRating.setVisibility(View.VISIBLE);
                } else {
                    btnRating.setVisibility(View.GONE);
                    rtbRating.setVisibility(View.VISIBLE);
                    rtbRating.setRating(Float.parseFloat(plSingleBooking.getCustomer_rating()));
                }

                if (plSingleBooking.getLr_url().equalsIgnoreCase("")) {
                    btnLr.setVisibility(View.GONE);
                } else {
                    btnLr.setVisibility(View.VISIBLE);
                    txtLrMsg.setVisibility(View.GONE);
                    txtLrMsg.setText(R.string.view_lr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnInvoice)
    public void setBtnInvoice() {

    }

    @OnClick(R.id.btnRating)
    public void setBtnRating() {
        // service_id is passed as a string, for example "1" for part load; the result comes back
        // through onActivityResult.
        Intent rating = new Intent(mContext, RateBookingActivity.class);
        rating.putExtra("booking_id", bookingId);
        rating.putExtra("service_id", String.valueOf(serviceId));
        startActivityForResult(rating, RATE_BOOKING_EVENT);
    }

    @OnClick(R.id.btnCancelBooking)
    public void setBtnCancelBooking() {
        // Only the YES button has a listener, so only YES leads to cancelBooking.
        CommonAlert.getConfirmationAlert(mContext, "Cancel Booking", "Are you sure ? You want to cancel this booking ?",
                true, "YES", "NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelBooking();
                    }
                }, null);
    }

    @OnClick(R.id.btnTrackBooking)
    public void setBtnTrackBooking() {
        // Every value comes from the full-load booking, so this handler depends on a completed
        // full-load request.
        startActivity(new Intent(mContext, FLStatusTrackingActivity.class)
                .putExtra("pickup_location", flSingleBooking.getPickup_location())
                .putExtra("drop_location", flSingleBooking.getDrop_location())
                .putExtra("distance", flSingleBooking.getDistance())
                .putExtra("vehicle", flSingleBooking.getVehicle())
                .putExtra("date", flSingleBooking.getPickup_date())
                .putExtra("pickup_lat", flSingleBooking.getPickup_lat())
                .putExtra("pickup_lng", flSingleBooking.getPickup_lng())
                .putExtra("drop_lat", flSingleBooking.getDrop_lat())
                .putExtra("drop_lng", flSingleBooking.getDrop_lng())
                .putExtra("status", flSingleBooking.getStatus())
                .putExtra("booking_id", flSingleBooking.getBooking_id()));
    }

    @OnClick(R.id.btnLr)
    public void setBtnLr() {

    }

    @OnClick(R.id.btnEditBooking)
    public void setBtnEditBooking() {
        // pickup_date joins the booking's date and time with a single space into one extra.
        startActivity(new Intent(mContext, TruckShipmentEditActivity.class)
                .putExtra("booking_id", flSingleBooking.getBooking_id())
                .putExtra("weight_type", flSingleBooking.getWeight_type())
                .putExtra("distance", flSingleBooking.getDistance_mt())
                .putExtra("sub_service_id", flSingleBooking.getSubservice_id())
                .putExtra("max_load_capacity", flSingleBooking.getMax_load_capacity())
                .putExtra("pickup_date", flSingleBooking.getPickup_date() + " " + flSingleBooking.getPickup_time())
                .putExtra("goods_weight", flSingleBooking.getGoods_weight())
                .putExtra("material", flSingleBooking.getMaterial()));
    }

    /**
     * Unlike the details request, this request also sends service_id. On success the views are
     * updated in place without reloading, and cancel_booking_status becomes 1 so that back reports
     * it; a failure only shows a snackbar.
     */
    private void cancelBooking() {
        final HashMap<String, String> params = new HashMap<>();
        final HashMap<String, String> headers = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        params.put("booking_id", bookingId);
        params.put("service_id", String.valueOf(serviceId));
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        CancelBookingTask<JSONObject> task = new CancelBookingTask<>(mContext, 2,
                params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject model) {
                cancel_booking_status = 1;
                txtBookingStatus.setText(R.string.cancelled);
                cvPaymentDetails.setVisibility(View.GONE);
                btnCancelBooking.setVisibility(View.GONE);
                btnTrackBooking.setVisibility(View.GONE);
                btnEditBooking.setVisibility(View.GONE);
            }
        });
        task.execute();
    }

    private void setUpToolbar() {
        // getSupportActionBar returns the toolbar's bar only after it has been set here, so the
        // two calls below depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.booking_details_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home arrow goes through onBackPressed, so it returns the same result code as the
        // back key.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        // true is returned for every item, handled or not, so no menu item falls through to the
        // base class.
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called; sendResult both sets the result and finishes the activity.
        sendResult(cancel_booking_status);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RATE_BOOKING_EVENT) {
            try {
                // RateBookingActivity reports success with RESULT_RATED and puts the rating
                // string in "customer_rating"; a null intent or a bad number is caught, leaving
                // the widgets as they were.
                if (resultCode == RateBookingActivity.RESULT_RATED) {
                    rtbRating.setVisibility(View.VISIBLE);
                    btnRating.setVisibility(View.GONE);
                    rtbRating.setRating(Float.parseFloat(data.getStringExtra("customer_rating")));
                } else {
                    // Any other result code, such as leaving the rating screen without rating,
                    // brings the rate button back.
                    rtbRating.setVisibility(View.GONE);
                    btnRating.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Request codes other than RATE_BOOKING_EVENT go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void sendResult(int status) {
        Intent intent = new Intent();
        // The status value itself becomes the result code, and the intent carries no extras.
        setResult(status, intent);
        finish();
    }
}
