/*
 * Shows one customer booking: it loads the booking by the id and service kind from the launching
 * intent, then fills a details screen from the server response. getBookingDetails picks one of two
 * requests by serviceId, 1 for part-load and 2 for full-load. Each request reports through
 * APIListener callbacks, stores the result in plSingleBooking or flSingleBooking, and hands it to
 * the matching update method, which decides which cards and buttons are visible. The click
 * handlers then act on the stored booking: viewing the LR document, rating, editing, tracking,
 * adding addresses, generating the LR or cancelling. A successful cancel sets
 * cancel_booking_status, which both back paths return to the caller as the result code before
 * finishing.
 */
package com.cydatec.androidconsumer.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.ExpandListStaticAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.FullloadSingleBooking;
import com.cydatec.androidconsumer.api.models.ItemDetails;
import com.cydatec.androidconsumer.api.models.ItemTitle;
import com.cydatec.androidconsumer.api.models.PartloadSingleBooking;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.CancelBookingTask;
import com.cydatec.androidconsumer.api.tasks.FullloadBookingHistorySingleTask;
import com.cydatec.androidconsumer.api.tasks.MaterialPickupStatusChangeTask;
import com.cydatec.androidconsumer.api.tasks.PartloadBookingHistorySingleTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every intent, task and alert here uses mContext from BaseActivity as its context, and every
 * bound view below is available only after ButterKnife.bind in onCreate.
 */
public class BookingPartloadDetailsActivity extends BaseActivity {
    public final static String TAG = BookingPartloadDetailsActivity.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult for RateBookingActivity; onActivityResult
     * matches on it to switch between the rate button and the rating bar.
     */
    public final static int RATE_BOOKING_EVENT = 51;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;
    @BindView(R.id.llBookingDetails)
    LinearLayout llBookingDetails;
    @BindView(R.id.cNodataBookingDetails)
    NoDataView cNodataBookingDetails;
    @BindView(R.id.flBookingDetails)
    FrameLayout flBookingDetails;
    @BindView(R.id.txtBookingStatus)
    TextView txtBookingStatus;
    @BindView(R.id.btnChangeStatus)
    Button btnChangeStatus;
    @BindView(R.id.txtVehicleType)
    TextView txtVehicleType;
    @BindView(R.id.txtServiceType)
    TextView txtServiceType;
    @BindView(R.id.btnLr)
    Button btnLr;
    @BindView(R.id.txtBookingId)
    TextView txtBookingId;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtPickupLocation)
    TextView txtPickupLocation;
    @BindView(R.id.btnTrackBooking)
    Button btnTrackBooking;
    @BindView(R.id.txtDropLocation)
    TextView txtDropLocation;
    @BindView(R.id.txtGSTNumber)
    TextView txtGSTNumber;
    @BindView(R.id.txtVendorName)
    TextView txtVendorName;
    @BindView(R.id.txtDriverName)
    TextView txtDriverName;
    @BindView(R.id.txtVehicleNumber)
    TextView txtVehicleNumber;
    @BindView(R.id.txtDriverNumber)
    TextView txtDriverNumber;
    @BindView(R.id.txtPickupStatus)
    TextView txtPickupStatus;
    @BindView(R.id.btnInvoice)
    Button btnInvoice;
    @BindView(R.id.txtTotalBill)
    TextView txtTotalBill;
    @BindView(R.id.txtDiscount)
    TextView txtDiscount;
    @BindView(R.id.txtFinalFare)
    TextView txtFinalFare;
    @BindView(R.id.rtbRating)
    RatingBar rtbRating;
    @BindView(R.id.btnEditBooking)
    Button btnEditBooking;
    @BindView(R.id.btnCancelBooking)
    Button btnCancelBooking;
    @BindView(R.id.btnAddAddress)
    Button btnAddAddress;
    @BindView(R.id.btnViewAddress)
    Button btnViewAddress;
    @BindView(R.id.btnRating)
    Button btnRating;
    @BindView(R.id.cvPaymentDetails)
    CardView cvPaymentDetails;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.txtInvoiceMsg)
    TextView txtInvoiceMsg;
    @BindView(R.id.txtLrMsg)
    TextView txtLrMsg;
    @BindView(R.id.llMaterialPickupStatus)
    LinearLayout llMaterialPickupStatus;
    /**
     * Both preference objects are built in onCreate; userPref supplies the customer id and API
     * token that every request in this class sends.
     */
    UserPref userPref;
    AppPref appPref;
    /**
     * Read from the "service_id" int extra, defaulting to 2 when absent. A value of 1 selects the
     * part-load request and label, 2 the full-load request; any other value sends no request at
     * all.
     */
    int serviceId;
    String bookingId;
    /**
     * Result code handed to sendResult: it stays 0 until a cancel request succeeds, then becomes
     * 1. These equal Activity.RESULT_CANCELED and Activity.RESULT_FIRST_USER, so a caller that
     * checks for RESULT_OK matches neither.
     */
    int cancel_booking_status = 0;
    /**
     * The running detail tasks are kept in fields so onStop can cancel them; each call to
     * getBookingDetails replaces the matching field.
     */
    PartloadBookingHistorySingleTask<JSONObject> partloadBookingDetailsTask;
    FullloadBookingHistorySingleTask<FullloadSingleBooking> fullloadBookingDetailsTask;
    /**
     * Set only by the part-load success callback. The address, edit, tracking and LR-generation
     * handlers read it, so they rely on a part-load booking having been loaded.
     */
    PartloadSingleBooking plSingleBooking;
    /**
     * Set only by the full-load success callback; setBtnLr falls back to it when plSingleBooking
     * is null.
     */
    FullloadSingleBooking flSingleBooking;
    /**
     * Expandable-list groups built in updatePartloadUI, one per item. The whole list is also
     * passed to the edit screen as the "material" extra. It is created once here and is only
     * appended to afterwards.
     */
    ArrayList<ItemTitle> itemTitles = new ArrayList<>();
    ArrayList<ItemDetails> itemDetailses = new ArrayList<>();
    ExpandListStaticAdapter expandableListAdapter;
    // To show only one group at a time.
    private int lastExpandedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind so the bound views exist, and both must
        // run before initView, which writes to txtServiceType.
        setContentView(R.layout.activity_booking_partload_details);
        ButterKnife.bind(this);
        // The preferences are created before initView because getBookingDetails reads userPref for
        // the customer id and token.
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        setUpToolbar();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onLoadingStarted hides both panels, and only a callback shows one of them, so both being
        // hidden means the last load never reported. This is the case when onStop cancelled it
        // mid-flight, and the load is repeated here. A shown result or error message is left as it
        // is.
        if (llBookingDetails.getVisibility() != View.VISIBLE
                && cNodataBookingDetails.getVisibility() != View.VISIBLE) {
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

    /**
     * Both detail tasks are cancelled here so their callbacks do not touch the views after the
     * activity is no longer visible; onRestart loads again when neither the details nor the
     * no-data view was shown.
     */
    @Override
    protected void onStop() {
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
        try {
            // The extras are read inside the try so that a failure is only logged.
            // getBookingDetails still runs afterwards with whatever values were read.
            bookingId = getIntent().getStringExtra("booking_id");
            serviceId = getIntent().getIntExtra("service_id", 2);
            if (serviceId == 1) {
                txtServiceType.setText(R.string.service_type);
            } else {
                txtServiceType.setText(R.string.vehicle_type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getBookingDetails();
    }

    @OnClick(R.id.btnAddAddress)
    public void setBtnAddAddress() {
        // Reads plSingleBooking, so it assumes a part-load booking is loaded. Note that service_id
        // goes out here as the String "1", not as an int.
        startActivity(new Intent(mContext, AddAddressActivity.class).
                putExtra("booking_id", plSingleBooking.getBooking_id()).
                putExtra("service_id", "1"));
    }

    @OnClick(R.id.btnViewAddress)
    public void setBtnViewAddress() {
        // Hands the stored pickup and drop addresses and pincodes to AddressViewActivity.
        // updatePartloadUI shows this button only when the pickup address is non-empty.
        startActivity(new Intent(mContext, AddressViewActivity.class).
                putExtra("pickup_address", plSingleBooking.getPickup_address()).
                putExtra("drop_address", plSingleBooking.getDrop_address()).
                putExtra("pickup_pincode", plSingleBooking.getPickup_pincode()).
                putExtra("drop_pincode", plSingleBooking.getDrop_pincode()));
    }

    @SuppressLint("StaticFieldLeak")
    private void getBookingDetails() {
        // The same request shape is used by changeStatus and cancelBooking: customer id and
        // booking id as URL parameters, and the token as a bearer header. For example, a token
        // "abc" gives the header value "Bearer abc".
        HashMap<String, String> urlParams = new HashMap<>();
        HashMap<String, String> headerParams = new HashMap<>();
        urlParams.put("customer_id", userPref.getUser_id());
        urlParams.put("booking_id", bookingId);
        headerParams.put("Authorization", "Bearer " + userPref.getApi_token());
        // These are two separate ifs rather than an if/else: a serviceId of 1 or 2 matches exactly
        // one of them, and any other value matches neither.
        if (serviceId == 1) {
            partloadBookingDetailsTask = new PartloadBookingHistorySingleTask<JSONObject>(mContext,
                    2, urlParams, headerParams,
                    new APIListener<JSONObject>() {
                        @Override
                        public void onFail() {
                            // onFail and onError both show a snackbar and switch to the no-data
                            // view carrying the same text. onFail uses a fixed message, while
                            // onError uses the server's messages from Result.
                            CommonAlert.showSnackBarNotification(mContext,
                                    "Servers Error. Please contact support team.",
                                    "", null);
                            cNodataBookingDetails.setVisibility(View.VISIBLE);
                            llBookingDetails.setVisibility(View.GONE);
                            cNodataBookingDetails.setMessage("Servers Error. Please contact support team.");
                        }

                        @Override
                        public void onError(Result result) {
                            CommonAlert.showSnackBarNotification(mContext,
                                    result.getMessages(), "", null);
                            cNodataBookingDetails.setVisibility(View.VISIBLE);
                            llBookingDetails.setVisibility(View.GONE);
                            cNodataBookingDetails.setMessage(result.getMessages());
                        }

                        @Override
                        public void onSuccess(Result result, JSONObject attachedObject) {
                            try {
                                // "booking_list" is optional in the response. If it is absent,
                                // this stays null and Gson's fromJson returns null for a null
                                // string. The getJSONArray call below then throws, the catch logs
                                // it, and updatePartloadUI(null) fails inside its own try, leaving
                                // the details panel visible but unfilled.
                                JSONObject bookingListObjectPartload = null;

                                if (attachedObject.has("booking_list")) {
                                    bookingListObjectPartload = attachedObject.getJSONObject("booking_list");
                                }

                                Gson gson = new Gson();
                                //Now to deserialize it
                                plSingleBooking = gson.fromJson((bookingListObjectPartload != null) ? bookingListObjectPartload.toString() : null, PartloadSingleBooking.class);

                                //Deserialising JSON data to a list of items
                                Type listType = new TypeToken<List<ItemDetails>>() {
                                }.getType();
                                // The item array is parsed separately from the same object into
                                // ItemDetails through a TypeToken. It is then attached with
                                // setItems, replacing whatever the first fromJson put in the
                                // booking's items.
                                List list = gson.fromJson(bookingListObjectPartload.getJSONArray("item_details").toString(), listType);
                                ArrayList<ItemDetails> ats = new ArrayList<ItemDetails>(list);

                                // An empty "item_details" array logs an empty message and still
                                // sets the empty item list.
                                Log.d("detail", ats.isEmpty() ? "" : ats.get(0).getMaterial());
                                plSingleBooking.setItems(ats);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // These lines sit outside the parse try on purpose, so even a parse
                            // failure switches from the spinner state to the details layout.
                            cNodataBookingDetails.setVisibility(View.GONE);
                            llBookingDetails.setVisibility(View.VISIBLE);
                            try {
                                updatePartloadUI(plSingleBooking);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            ) {
                // The task hooks only hide and show the spinner and panels. Which panel appears at
                // the end is decided by the listener callbacks above, because onLoadingFinished
                // hides only the spinner.
                @Override
                protected void onLoadingStarted() {
                    llBookingDetails.setVisibility(View.GONE);
                    cNodataBookingDetails.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };
            partloadBookingDetailsTask.execute();
        }
        if (serviceId == 2) {
            fullloadBookingDetailsTask = new FullloadBookingHistorySingleTask<FullloadSingleBooking>(mContext,
                    2, urlParams, headerParams,
                    new APIListener<FullloadSingleBooking>() {
                        @Override
                        public void onFail() {
                            CommonAlert.showSnackBarNotification(mContext,
                                    "Servers Error. Please contact support team.",
                                    "", null);
                            cNodataBookingDetails.setVisibility(View.VISIBLE);
                            llBookingDetails.setVisibility(View.GONE);
                            cNodataBookingDetails.setMessage("Servers Error. Please contact support team.");
                        }

                        @Override
                        public void onError(Result result) {
                            CommonAlert.showSnackBarNotification(mContext,
                                    result.getMessages(), "", null);
                            cNodataBookingDetails.setVisibility(View.VISIBLE);
                            llBookingDetails.setVisibility(View.GONE);
                            cNodataBookingDetails.setMessage(result.getMessages());
                        }

                        @Override
                        public void onSuccess(Result result, FullloadSingleBooking attachedObject) {
                            // The full-load task delivers a typed model directly, so there is no
                            // JSON parsing step here, unlike the part-load branch.
                            cNodataBookingDetails.setVisibility(View.GONE);
                            llBookingDetails.setVisibility(View.VISIBLE);
                            flSingleBooking = attachedObject;
                            try {
                                updateFullloadUI(flSingleBooking);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            ) {
                @Override
                protected void onLoadingStarted() {
                    llBookingDetails.setVisibility(View.GONE);
                    cNodataBookingDetails.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };
            fullloadBookingDetailsTask.execute();
        }
    }

    /**
     * Fills the screen from a full-load booking. Any null field used with equalsIgnoreCase, or a
     * non-numeric rating, throws. The catch then stops the remaining assignments, and views set
     * earlier keep their new values.
     */
    private void updateFullloadUI(FullloadSingleBooking booking) {
        try {
            txtBookingStatus.setText(booking.getBooking_status());
            txtVehicleType.setText(booking.getVehicle());
            txtBookingId.setText(booking.getBooking_string_id());
            txtDate.setText(booking.getPickup_date());
            txtTime.setText(booking.getPickup_time());
            txtPickupLocation.setText(booking.getPickup_location());
            txtDropLocation.setText(booking.getDrop_location());

            // The status is compared case-insensitively with "Cancelled". That case hides the
            // payment card and cancel button; every other status shows the card and sets the fare,
            // invoice, rating and LR views.
            if (booking.getBooking_status().equalsIgnoreCase("Cancelled")) {
                cvPaymentDetails.setVisibility(View.GONE);
                btnCancelBooking.setVisibility(View.GONE);
            } else {
                cvPaymentDetails.setVisibility(View.VISIBLE);
                // An empty invoice_url hides the invoice button. Otherwise the button is shown and
                // the invoice message text is hidden.
                if (booking.getInvoice_url().equalsIgnoreCase("")) {
                    btnInvoice.setVisibility(View.GONE);
                } else {
                    btnInvoice.setVisibility(View.VISIBLE);
                    txtInvoiceMsg.setVisibility(View.GONE);
                    txtInvoiceMsg.setText(R.string.view_invoice);
                }
                txtTotalBill.setText(booking.getBase_fare());
                txtDiscount.setText(booking.getExtra_discount());
                txtFinalFare.setText(booking.getFinal_fare());
                // A customer_rating of "0" means not yet rated, which shows the rate button. Any
                // other value is parsed as a float, so "4" gives 4.0 stars, while a non-numeric
                // string throws and ends the update through the catch.
                if (booking.getCustomer_rating().equalsIgnoreCase("0")) {
                    rtbRating.setVisibility(View.GONE);
                    btnRating.setVisibility(View.VISIBLE);
                } else {
                    btnRating.setVisibility(View.GONE);
                    rtbRating.setVisibility(View.VISIBLE);
                    rtbRating.setRating(Float.parseFloat(booking.getCustomer_rating()));
                }
                // Same rule as the invoice: an empty lr_url hides the LR button, otherwise the
                // button is shown and the LR message is hidden.
                if (booking.getLr_url().equalsIgnoreCase("")) {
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
     * Fills the screen from a part-load booking, with more views and rules than the full-load
     * path. The status text comes from the intent's "booking_status" extra, but the Cancelled
     * decision further down reads the booking's own status.
     */
    private void updatePartloadUI(PartloadSingleBooking booking) {
        try {
            txtBookingStatus.setText(getIntent().getStringExtra("booking_status"));
            txtVehicleType.setText(booking.getVehicle());
            txtBookingId.setText(booking.getBooking_string_id());

            // service_id on the status field must parse as an int, otherwise the catch skips
            // everything below. Both branches show the button. Its label is "Generate LR" when
            // lr_url is empty and "Display LR" otherwise, and setBtnChangeStatus compares against
            // these exact strings.
            if (Integer.parseInt(booking.getService_status_id()) < 2) {
                btnChangeStatus.setVisibility(View.VISIBLE);
                if (booking.getLr_url().equalsIgnoreCase("")) {
                    btnChangeStatus.setText("Generate LR");
                } else {
                    btnChangeStatus.setText("Display LR");
                }
            } else {
                btnChangeStatus.setVisibility(View.VISIBLE);
                if (booking.getLr_url().equalsIgnoreCase("")) {
                    btnChangeStatus.setText("Generate LR");
                } else {
                    btnChangeStatus.setText("Display LR");
                }
            }

            txtDate.setText(booking.getPickup_date());
            txtTime.setText(booking.getPickup_time());
            txtPickupLocation.setText(booking.getPickup_location());
            txtDropLocation.setText(booking.getDrop_location());

            txtVendorName.setText(booking.getVendor_company_name());
            txtGSTNumber.setText(booking.getGst_no());

            txtDriverName.setText(booking.getDriver_name());
            txtVehicleNumber.setText(booking.getVehicle_reg_no());
            txtDriverNumber.setText(booking.getDriver_mobile());

            // The add-address button is shown in both cases. The view-address button appears only
            // when a pickup address exists, because its handler passes the stored addresses on.
            if (booking.getPickup_address().equalsIgnoreCase("")) {
                btnViewAddress.setVisibility(View.GONE);
                btnAddAddress.setVisibility(View.VISIBLE);
            } else {
                btnViewAddress.setVisibility(View.VISIBLE);
                btnAddAddress.setVisibility(View.VISIBLE);
            }

            // The "edit" extra must be present: a missing extra throws and the catch ends the
            // update here. This runs before the Cancelled block, so a cancelled booking hides edit
            // and cancel whatever this extra says.
            if (getIntent().getStringExtra("edit").equalsIgnoreCase("1")) {
                btnEditBooking.setVisibility(View.VISIBLE);
                btnCancelBooking.setVisibility(View.VISIBLE);
            } else {
                btnEditBooking.setVisibility(View.GONE);
                btnCancelBooking.setVisibility(View.GONE);
            }

            // A cancelled booking hides every action, overriding the visibility set above for
            // edit, cancel and add-address.
            if (booking.getBooking_status().equalsIgnoreCase("Cancelled")) {
                cvPaymentDetails.setVisibility(View.GONE);
                btnCancelBooking.setVisibility(View.GONE);
                btnTrackBooking.setVisibility(View.GONE);
                llMaterialPickupStatus.setVisibility(View.GONE);
                btnEditBooking.setVisibility(View.GONE);
                btnAddAddress.setVisibility(View.GONE);
            } else {
                // This is the only place the track button is made visible, and only for "Ongoing".
                // For other statuses it keeps whatever visibility it already had.
                if (booking.getBooking_status().equalsIgnoreCase("Ongoing")) {
                    btnTrackBooking.setVisibility(View.VISIBLE);
                }
                cvPaymentDetails.setVisibility(View.VISIBLE);
                if (booking.getInvoice_url().equalsIgnoreCase("")) {
                    btnInvoice.setVisibility(View.GONE);
                } else {
                    btnInvoice.setVisibility(View.VISIBLE);
                    txtInvoiceMsg.setVisibility(View.GONE);
                    txtInvoiceMsg.setText(R.string.view_invoice);
                }
                txtTotalBill.setText(booking.getBase_fare());
                txtDiscount.setText(booking.getExtra_discount());
                txtFinalFare.setText(booking.getFinal_fare());
                if (booking.getCustomer_rating().equalsIgnoreCase("0")) {
                    rtbRating.setVisibility(View.GONE);
                    btnRating.setVisibility(View.VISIBLE);
                } else {
                    btnRating.setVisibility(View.GONE);
                    rtbRating.setVisibility(View.VISIBLE);
                    rtbRating.setRating(Float.parseFloat(booking.getCustomer_rating()));
                }
                if (booking.getLr_url().equalsIgnoreCase("")) {
                    btnLr.setVisibility(View.GONE);
                } else {
                    btnLr.setVisibility(View.VISIBLE);
                    txtLrMsg.setVisibility(View.GONE);
                    txtLrMsg.setText(R.string.view_lr);
                }

                // Builds one group per item, titled with its material and holding a single child
                // that copies that item's fields. The groups are appended to the itemTitles field,
                // which the edit screen also receives.
                for (int i = 0; i < booking.getItems().size(); i++) {
                    ArrayList<ItemDetails> itemDetailses = new ArrayList<>();
                    ItemTitle itemTitle = new ItemTitle();
                    itemTitle.setTitle(booking.getItems().get(i).getMaterial());
                    ItemDetails itemData = new ItemDetails();
                    itemData.setMaterial(booking.getItems().get(i).getMaterial());
                    itemData.setNo_of_item(booking.getItems().get(i).getNo_of_item());
                    itemData.setLength(booking.getItems().get(i).getLength());
                    itemData.setWidth(booking.getItems().get(i).getWidth());
                    itemData.setHeight(booking.getItems().get(i).getHeight());
                    itemData.setUnit(booking.getItems().get(i).getUnit());
                    itemData.setWeight(booking.getItems().get(i).getWeight());
                    itemData.setGoods_amount(booking.getItems().get(i).getGoods_amount());
                    Log.d("exp list", booking.getItems().get(i).getMaterial());
                    // An empty length string marks the item as having no dimensions. A null length
                    // would throw here instead.
                    if (booking.getItems().get(i).getLength().equalsIgnoreCase(""))
                        itemData.setNo_dimension(true);
                    else
                        itemData.setNo_dimension(false);
                    itemDetailses.add(itemData);
                    itemTitle.setItems(itemDetailses);
                    itemTitles.add(itemTitle);
                }
                // The adapter is given the itemTitles field itself, and onActivityResult later
                // forwards material-selection results to this adapter.
                expandableListAdapter = new ExpandListStaticAdapter(mContext, itemTitles);
                expandableListView.setAdapter(expandableListAdapter);

                // On expand, the height is derived from the child views currently attached: each
                // one's measured height plus the divider, then 6 is added and the sum is
                // multiplied by 10. For example, two attached rows of 80 px with a 2 px divider
                // give (82 + 82 + 6) × 10 = 1700 px. The previously open group is then collapsed,
                // so only one stays expanded.
                expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {
                        int totalHeight = 0;

                        // Set height of ExpandableListView
                        for (int i = 0; i < expandableListView.getChildCount(); i++) {
                            totalHeight += expandableListView.getChildAt(i).getMeasuredHeight() + expandableListView.getDividerHeight();
                        }
                        ViewGroup.LayoutParams layoutParams = expandableListView.getLayoutParams();
                        totalHeight += 6;
                        layoutParams.height = (totalHeight * 10);

                        if (lastExpandedPosition != -1
                                && groupPosition != lastExpandedPosition) {
                            // collapseGroup also triggers the collapse listener registered below,
                            // which sets its own height.
                            expandableListView.collapseGroup(lastExpandedPosition);
                        }
                        lastExpandedPosition = groupPosition;
                    }
                });

                // On collapse, the height is reset to a fixed 220 px regardless of how many groups
                // there are.
                expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                    @Override
                    public void onGroupCollapse(int groupPosition) {
                        // Set height of ExpandableListView
                        expandableListView.getLayoutParams().height = 220;
                    }
                });

                expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent,
                                                View v, int groupPosition, int childPosition,
                                                long id) {
                        // Returning false leaves the click unconsumed, so the list's default
                        // child-click handling still happens.
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnChangeStatus)
    public void setBtnChangeStatus() {
        // The action is chosen by comparing the button's text with the labels set in
        // updatePartloadUI and changeStatus, so those strings must stay identical. "Generate LR"
        // asks for confirmation first; "Display LR" opens the stored lr_url with ACTION_VIEW.
        if (btnChangeStatus.getText().equals("Generate LR")) {
            CommonAlert.getConfirmationAlert(mContext, "Generate LR",
                    "Is your cargo picked up or dropped off?", true,
                    "YES", "NO",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changeStatus();
                        }
                    }, null);
        } else if (btnChangeStatus.getText().equals("Display LR")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(plSingleBooking.getLr_url())));
        }
    }

    @OnClick(R.id.btnRating)
    public void setBtnRating() {
        // service_id is sent as a String here. The result comes back to onActivityResult under
        // RATE_BOOKING_EVENT.
        Intent intent = new Intent(mContext, RateBookingActivity.class);
        intent.putExtra("booking_id", bookingId);
        intent.putExtra("service_id", String.valueOf(serviceId));
        startActivityForResult(intent, RATE_BOOKING_EVENT);
    }

    @OnClick(R.id.btnLr)
    public void setBtnLr() {
        // Uses the part-load booking's LR URL when one was loaded, otherwise the full-load
        // booking's.
        String lrUrl = plSingleBooking != null ? plSingleBooking.getLr_url() : flSingleBooking.getLr_url();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lrUrl)));
    }

    @OnClick(R.id.btnCancelBooking)
    public void setBtnCancelBooking() {
        // Only the YES button runs cancelBooking; NO has no listener and simply dismisses the
        // dialog.
        CommonAlert.getConfirmationAlert(mContext, "Cancel Booking", "Are you sure ? You want to cancel this booking ?", true, "YES", "NO",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelBooking();
                    }
                }, null);
    }

    /**
     * Requests the material pickup status change that produces the LR. On success it flips the
     * button to "Display LR" and stores the returned URL so the next tap opens it. Failures only
     * show a snackbar and leave the label unchanged.
     */
    private void changeStatus() {
        HashMap<String, String> urlParams = new HashMap<>();
        HashMap<String, String> headerParams = new HashMap<>();
        urlParams.put("customer_id", userPref.getUser_id());
        urlParams.put("booking_id", bookingId);
        headerParams.put("Authorization", "Bearer " + userPref.getApi_token());

        new MaterialPickupStatusChangeTask<JSONObject>(mContext,
                2, urlParams, headerParams,
                new APIListener<JSONObject>() {
                    @Override
                    public void onFail() {
                        CommonAlert.showSnackBarNotification(mContext,
                                "Servers Error. Please contact support team.",
                                "", null);
                    }

                    @Override
                    public void onError(Result result) {
                        CommonAlert.showSnackBarNotification(mContext,
                                result.getMessages(), "", null);
                    }

                    @Override
                    public void onSuccess(Result result, JSONObject attachedObject) {
                        // The label is changed before lr_url is read, so a response without
                        // "lr_url" still flips the label while the booking keeps its previous URL.
                        btnChangeStatus.setText("Display LR");
                        try {
                            plSingleBooking.setLr_url(attachedObject.getString("lr_url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).execute();
    }

    @OnClick(R.id.btnEditBooking)
    public void setBtnEditBooking() {
        try {
            // Sends the booking id, distance, subservice and the itemTitles groups built by
            // updatePartloadUI. pickup_date joins the stored date and time with one space between
            // them. If no part-load booking was loaded, the resulting exception is only logged.
            if (itemTitles != null) {
                startActivity(new Intent(mContext, PartloadShipmentEditActivity.class)
                        .putExtra("booking_id", plSingleBooking.getBooking_id())
                        .putExtra("distance", plSingleBooking.getDistance_mt())
                        .putExtra("pickup_date", plSingleBooking.getPickup_date() + " " + plSingleBooking.getPickup_time())
                        .putExtra("material", itemTitles)
                        .putExtra("subservice_id", plSingleBooking.getSubservice_id()));
            } else {
                Toast.makeText(mContext, "Can't rebook. Item is empty", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other requests in this class, this one also sends service_id as a URL parameter,
     * as a string.
     */
    private void cancelBooking() {
        HashMap<String, String> urlParams = new HashMap<>();
        HashMap<String, String> headerParams = new HashMap<>();
        urlParams.put("customer_id", userPref.getUser_id());
        urlParams.put("booking_id", bookingId);
        urlParams.put("service_id", String.valueOf(serviceId));
        headerParams.put("Authorization", "Bearer " + userPref.getApi_token());

        new CancelBookingTask<JSONObject>(mContext,
                2, urlParams, headerParams,
                new APIListener<JSONObject>() {
                    @Override
                    public void onFail() {
                        CommonAlert.showSnackBarNotification(mContext,
                                "Servers Error. Please contact support team.",
                                "", null);
                    }

                    @Override
                    public void onError(Result result) {
                        CommonAlert.showSnackBarNotification(mContext,
                                result.getMessages(), "", null);
                    }

                    @Override
                    public void onSuccess(Result result, JSONObject attachedObject) {
                        // Records the cancel so a later back press returns 1 to the caller. It
                        // hides the payment card and the edit and cancel buttons to match the
                        // cancelled state, without reloading the booking.
                        cancel_booking_status = 1;
                        txtBookingStatus.setText(R.string.cancelled);
                        cvPaymentDetails.setVisibility(View.GONE);
                        btnCancelBooking.setVisibility(View.GONE);
                        btnEditBooking.setVisibility(View.GONE);
                    }
                }
        ).execute();
    }

    /**
     * getSupportActionBar is non-null once the toolbar has been set as the action bar. The up
     * arrow it enables is handled in onOptionsItemSelected.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.booking_details_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed so both ways out return the same result code.
        // Every menu item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; sendResult sets the result and finishes the activity
        // itself.
        sendResult(cancel_booking_status);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RATE_BOOKING_EVENT) {
            try {
                // RateBookingActivity reports a saved rating with RESULT_RATED and passes the
                // rating as a string extra; if the extra is missing or not numeric, the catch
                // leaves the views as set just above.
                if (resultCode == RateBookingActivity.RESULT_RATED) {
                    rtbRating.setVisibility(View.VISIBLE);
                    btnRating.setVisibility(View.GONE);
                    rtbRating.setRating(Float.parseFloat(data.getStringExtra("customer_rating")));
                } else {
                    rtbRating.setVisibility(View.GONE);
                    btnRating.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == ExpandListStaticAdapter.SELECT_MATERIAL) {
            expandableListAdapter.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The returned intent carries no extras; the only information for the caller is the status
     * passed as the result code.
     */
    private void sendResult(int status) {
        Intent iReturn = new Intent();
        setResult(status, iReturn);
        finish();
    }

    @OnClick(R.id.btnTrackBooking)
    public void setBtnTrackBooking() {
        // Passes fields of the part-load booking to the tracking screen. updatePartloadUI makes
        // this button visible only for an "Ongoing" status.
        startActivity(new Intent(mContext, PLStatusTrackingActivity.class)
                .putExtra("booking_id", plSingleBooking.getBooking_id())
                .putExtra("pickup_location", plSingleBooking.getPickup_location())
                .putExtra("drop_location", plSingleBooking.getDrop_location())
                .putExtra("distance", plSingleBooking.getDistance())
                .putExtra("vehicle", plSingleBooking.getVehicle())
                .putExtra("status", plSingleBooking.getStatus())
                .putExtra("date", plSingleBooking.getPickup_date())
        );
    }

    @OnClick(R.id.btnInvoice)
    public void setBtnInvoice() {
    }
}
