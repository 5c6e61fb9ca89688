/*
 * Shows a callback-request form where the user picks a service type, a concern and, depending on
 * the concern, a booking id chosen from a fetched list or typed in, plus remarks, then posts these
 * to the server. onCreate binds the views and calls initView. initView builds the service-type
 * segment buttons from a fixed list, fills the fixed concern list, wires the booking-type radio
 * listener and starts a background fetch that fills bookingIdList. Choosing a concern shows or
 * hides the booking-type, booking-list and manual-id sections. Submit runs the validators in
 * order, then sendCallbackDetails builds its params from the same concern and booking-type
 * branches, and the form is cleared once the success alert is dismissed.
 */
package com.cydatec.androidconsumer.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.BookingIdAdapter;
import com.cydatec.androidconsumer.adapters.ConcernAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.BookingIdList;
import com.cydatec.androidconsumer.api.models.ConcernList;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.ServiceType;
import com.cydatec.androidconsumer.api.tasks.CallbackTask;
import com.cydatec.androidconsumer.api.tasks.GetBookingIdTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.prefs.UserPref;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CallBackActivity extends BaseActivity {

    public static final String TAG = "CallBackActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llYourConcern)
    LinearLayout llYourConcern;
    @BindView(R.id.txtConcern)
    TextView txtConcern;
    @BindView(R.id.llBookingType)
    LinearLayout llBookingType;
    @BindView(R.id.rgBookingType)
    RadioGroup rgBookingType;
    @BindView(R.id.rbCurrent)
    RadioButton rbCurrent;
    @BindView(R.id.rbPast)
    RadioButton rbPast;
    @BindView(R.id.rbNew)
    RadioButton rbNew;
    @BindView(R.id.llBookingIdMain)
    LinearLayout llBookingIdMain;
    @BindView(R.id.llBookingId)
    LinearLayout llBookingId;
    @BindView(R.id.txtBookingId)
    TextView txtBookingId;
    @BindView(R.id.llBookingIdManual)
    LinearLayout llBookingIdManual;
    @BindView(R.id.tilBookingID)
    TextInputLayout tilBookingID;
    @BindView(R.id.etBookingID)
    EditText etBookingID;
    @BindView(R.id.edtRemarks)
    EditText edtRemarks;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Looked up by hand in initView rather than bound by ButterKnife, so it is null until initView
     * runs.
     */
    SegmentedGroup sgServiceType;
    /**
     * Set only by the segment listener in setServiceType, in the same callback that sets the
     * serviceType flag, so the flag being true means this is non-null.
     */
    ServiceType selectedServiceType;
    ArrayList<ServiceType> allServiceTypeArrayList = new ArrayList<>();
    boolean serviceType = false;


    /**
     * Null until a concern is picked in the dialog; submit code reads it only after
     * validateConcern passes, and txtConcern is filled in the same click that sets this.
     */
    ConcernList selectedConcernList;
    BookingIdList selectedBookingId;

    /**
     * Order matters: the concern dialog's click position indexes straight into this list.
     */
    ArrayList<ConcernList> concernLists = new ArrayList<>();
    /**
     * Replaced wholesale by getBookingId on success and empty until then, so the booking-id dialog
     * shows no rows if opened before the response arrives.
     */
    ArrayList<BookingIdList> bookingIdList = new ArrayList<>();
    /**
     * Holds the checked view id of rgBookingType, which RadioGroup reports as -1 when nothing is
     * checked.
     */
    int bookingType;

    /**
     * Created in initView before getBookingId runs, because the request header reads the API token
     * from it.
     */
    UserPref userPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_back);
        // Binding must come before setUpToolbar and initView, since both use the bound views.
        ButterKnife.bind(this);
        setUpToolbar();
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
     * Order matters here: setServiceType needs sgServiceType, and userPref must exist before
     * getBookingId builds its Authorization header.
     */
    private void initView() {
        sgServiceType = (SegmentedGroup) findViewById(R.id.sgServiceType);
        ServiceType serviceType = new ServiceType();
        serviceType.setId("1");
        serviceType.setService_type("Part Load");
        allServiceTypeArrayList.add(serviceType);

        serviceType = new ServiceType();
        serviceType.setId("1");
        serviceType.setService_type("Parcel");
        allServiceTypeArrayList.add(serviceType);

        serviceType = new ServiceType();
        serviceType.setId("2");
        serviceType.setService_type("Full Truck");
        allServiceTypeArrayList.add(serviceType);
        setServiceType();
        userPref = new UserPref(mContext);

        addConcernData();
        setCheckChangeListener(checkedChangeListener);
        // Initial fetch so the booking-id list is ready before the user reaches the picker.
        getBookingId(0);


    }

    /**
     * Inflates one radio button per service type, with the list index as its view id and the
     * service id as its tag. The index-as-id is what lets the checked-change listener map
     * checkedId straight back to allServiceTypeArrayList.
     */
    private void setServiceType() {
        int size = allServiceTypeArrayList == null ? 0 : allServiceTypeArrayList.size();
        RadioButton radioButtons[] = new RadioButton[size];
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.radio_service_type, null);
            radioButton.setId(i);
            radioButton.setText(allServiceTypeArrayList.get(i).getService_type());
            radioButton.setTag(allServiceTypeArrayList.get(i).getId());
            sgServiceType.addView(radioButton);
            sgServiceType.setTintColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            radioButtons[i] = radioButton;
        }
        // Buttons are added without explicit params, so the group supplies
        // RadioGroup.LayoutParams, a LinearLayout.LayoutParams subclass, which makes the cast
        // valid. Width 0 with weight 1 splits the row evenly, e.g. three buttons each take a
        // third.
        for (int i = 0; i < sgServiceType.getChildCount(); i++) {// give all radio buttons equal width and a fixed height
            RadioButton rdbtn = (RadioButton) sgServiceType.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rdbtn.getLayoutParams();
            params.width = 0;
            params.height = (Utils.dpToPx(48));
            params.weight = 1.0f;
            params.gravity = Gravity.CENTER_VERTICAL;
            rdbtn.setMinHeight(Utils.dpToPx(48));
            rdbtn.setLayoutParams(params);
        }
        sgServiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                serviceType = true;
                // checkedId equals the list index because of setId(i); tapping the third button
                // gives checkedId 2 and selects "Full Truck".
                selectedServiceType = allServiceTypeArrayList.get(checkedId);
            }
        });
    }

    @OnClick(R.id.llYourConcern)
    public void setLlYourConcern() {
        yourConcernSlector();
    }

    /**
     * Shows the concern list in a dialog with a custom title; picking a row sets both
     * selectedConcernList and txtConcern, which the submit path relies on.
     */
    private void yourConcernSlector() {
        final ConcernAdapter concernAdapter = new ConcernAdapter(mContext, selectedConcernList, concernLists);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View titleView = getLayoutInflater().inflate(R.layout.title_alert, null);
        builder.setCustomTitle(titleView);
        TextView txtTitle = (TextView) titleView.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.concern_title);
        builder.setAdapter(concernAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ConcernList concernList = concernLists.get(which);
                selectedConcernList = concernList;
                txtConcern.setText(concernList.getName());
                // Concern "1" reveals only the booking-type radios, and the id section appears
                // once a type is checked; "2" reveals the booking-id picker; every other concern
                // reveals the manual id field. These branches must stay in step with setBtnSubmit
                // and sendCallbackDetails.
                if (selectedConcernList.getId().equalsIgnoreCase("1")) {
                    llBookingIdMain.setVisibility(View.GONE);
                    llBookingIdManual.setVisibility(View.GONE);
                    llBookingType.setVisibility(View.VISIBLE);
                } else if (selectedConcernList.getId().equalsIgnoreCase("2")) {
                    llBookingIdMain.setVisibility(View.VISIBLE);
                    llBookingIdManual.setVisibility(View.GONE);
                    llBookingType.setVisibility(View.GONE);
                } else {
                    llBookingIdMain.setVisibility(View.GONE);
                    llBookingIdManual.setVisibility(View.VISIBLE);
                    llBookingType.setVisibility(View.GONE);
                }

            }
        });

        builder.create().show();
    }


    private void setCheckChangeListener(RadioGroup.OnCheckedChangeListener checkChangeListener) {
        rgBookingType.setOnCheckedChangeListener(checkChangeListener);
    }


    /**
     * Current and Past both show the booking-id picker, while New shows the manual id field; each
     * branch refetches booking ids with category 0.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rbCurrent) {
                getBookingId(0);
                llBookingIdMain.setVisibility(View.VISIBLE);
                llBookingIdManual.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbPast) {
                getBookingId(0);
                llBookingIdMain.setVisibility(View.VISIBLE);
                llBookingIdManual.setVisibility(View.GONE);
            } else if (checkedId == R.id.rbNew) {
                getBookingId(0);
                llBookingIdMain.setVisibility(View.GONE);
                llBookingIdManual.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick(R.id.llBookingId)
    public void setLlBookingId() {
        bookingIdSelector();
    }

    /**
     * The adapter is built from the bookingIdList reference held when the dialog opens, so a later
     * fetch does not change an open dialog.
     */
    private void bookingIdSelector() {
        final ArrayList<BookingIdList> shownBookingIdList = bookingIdList;
        final BookingIdAdapter bookingIdAdapter = new BookingIdAdapter(mContext, selectedBookingId, shownBookingIdList);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View titleView = getLayoutInflater().inflate(R.layout.title_alert, null);
        builder.setCustomTitle(titleView);
        TextView txtTitle = (TextView) titleView.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.booking_id_title);
        builder.setAdapter(bookingIdAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // which indexes the same list the adapter was given, so dialog rows and list
                // positions line up.
                BookingIdList bookingIdList1 = shownBookingIdList.get(which);
                selectedBookingId = bookingIdList1;
                txtBookingId.setText(bookingIdList1.getBooking_string_id());

            }
        });

        builder.create().show();
    }

    @OnClick(R.id.btnSubmit)
    public void setBtnSubmit() {

        // Validators short-circuit, so the first failure shows its toast and nothing is sent.
        if (validateServiceType() && validateConcern()) {
            // For concern "1", Current and Past need a picked booking id and remarks, and New
            // needs only remarks. Concern "2" needs a picked id and remarks, and any other concern
            // needs only remarks.
            if (selectedConcernList.getId().equalsIgnoreCase("1")) {
                bookingType = rgBookingType.getCheckedRadioButtonId();
                if (bookingType == rbCurrent.getId()) {
                    if (validateBookingId() && validateDescription()) {
                        sendCallbackDetails();
                    }
                } else if (bookingType == rbPast.getId()) {
                    if (validateBookingId() && validateDescription()) {
                        sendCallbackDetails();
                    }
                } else if (bookingType == rbNew.getId()) {
                    if (validateDescription()) {
                        sendCallbackDetails();
                    }
                } else {
                    // Reached when no booking-type radio is checked, so the checked id is -1 and
                    // matches none of the three.
                    Utils.showToast(mContext, "Choose booking type.");
                }
            } else if (selectedConcernList.getId().equalsIgnoreCase("2")) {
                if (validateBookingId() && validateDescription()) {
                    sendCallbackDetails();
                }
            } else {
                if (validateDescription()) {
                    sendCallbackDetails();
                }
            }
        }

    }

    /**
     * The concern is sent as its displayed name from txtConcern, not its id. booking_id comes from
     * the picker or the manual field through the same branching setBtnSubmit used to validate.
     */
    private void sendCallbackDetails() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("service_type", selectedServiceType.getId());
        params.put("concern", String.valueOf(txtConcern.getText()));
        params.put("remarks", String.valueOf(edtRemarks.getText()));
        if (selectedConcernList.getId().equalsIgnoreCase("1")) {
            bookingType = rgBookingType.getCheckedRadioButtonId();
            if (bookingType == rbCurrent.getId()) {
                params.put("booking_id", String.valueOf(txtBookingId.getText()));
            } else if (bookingType == rbPast.getId()) {
                params.put("booking_id", String.valueOf(txtBookingId.getText()));
            } else if (bookingType == rbNew.getId()) {
                params.put("booking_id", String.valueOf(etBookingID.getText()));
            }
        } else if (selectedConcernList.getId().equalsIgnoreCase("2")) {
            params.put("booking_id", String.valueOf(txtBookingId.getText()));
        } else {
            params.put("booking_id", String.valueOf(etBookingID.getText()));
        }
        // Every request carries the stored API token as a bearer credential.
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        new CallbackTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result errorResult) {
                CommonAlert.showSnackBarNotification(mContext, errorResult.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result response, JSONObject jObject) {
                // The form reset runs only when the user taps the alert's button, not when the
                // response arrives.
                CommonAlert.getNotificationAlert(mContext, "Your call back request is received, our support team will call you shortly to resolve the issue between( Mon-Sat, 9AM-9PM)", "OKAY", false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Clears the concern text, booking type, ids and remarks and hides
                                // all conditional sections. The service-type selection and
                                // selectedConcernList are kept, but validateConcern checks
                                // txtConcern, so the old concern cannot be resubmitted.
                                txtConcern.setText("");
                                rbCurrent.setChecked(false);
                                rbPast.setChecked(false);
                                rbNew.setChecked(false);
                                rgBookingType.clearCheck();
                                txtBookingId.setText("");
                                etBookingID.setText("");
                                edtRemarks.setText("");
                                llBookingType.setVisibility(View.GONE);
                                llBookingIdMain.setVisibility(View.GONE);
                                llBookingIdManual.setVisibility(View.GONE);
                            }
                        });


            }
        }).execute();
    }

    /**
     * Posts category_id and, on success, swaps in the returned list reference. On failure or error
     * it shows a snackbar and keeps the previous list.
     */
    private void getBookingId(int category_id) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("category_id", String.valueOf(category_id));
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        new GetBookingIdTask<>(mContext, 2, params, headers, new APIListener<ArrayList<BookingIdList>>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result errorResult) {
                CommonAlert.showSnackBarNotification(mContext, errorResult.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result response, ArrayList<BookingIdList> objects) {
                bookingIdList = objects;
            }
        }).execute();
    }

    /**
     * Fixed concern entries. Ids "1" and "2" drive the branching in the dialog and submit code,
     * and insertion order fixes each entry's dialog position.
     */
    private void addConcernData() {
        ConcernList concernList = new ConcernList();
        concernList.setId("1");
        concernList.setName("Booking Issue");
        concernLists.add(concernList);

        concernList = new ConcernList();
        concernList.setId("2");
        concernList.setName("Payment Issue");
        concernLists.add(concernList);

        concernList = new ConcernList();
        concernList.setId("3");
        concernList.setName("App/Web Issue");
        concernLists.add(concernList);

        concernList = new ConcernList();
        concernList.setId("4");
        concernList.setName("LR/Invoice");
        concernLists.add(concernList);

        concernList = new ConcernList();
        concernList.setId("5");
        concernList.setName("Damage/Delay");
        concernLists.add(concernList);

        concernList = new ConcernList();
        concernList.setId("6");
        concernList.setName("Complain Issue");
        concernLists.add(concernList);

        concernList = new ConcernList();
        concernList.setId("7");
        concernList.setName("Other");
        concernLists.add(concernList);
    }

    /**
     * set up application toolbar
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.call_back_activity);
    }


    /**
     * Returns true for every item, so no item falls through to default handling; only the home/up
     * item closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    /**
     * Passes once any service segment has been checked; the log line reads selectedServiceType,
     * which is set together with the flag.
     */
    private boolean validateServiceType() {
        if (!serviceType) {
            Utils.showToast(mContext, "Please select service type.");
            Utils.hideKeypad(this);
            return false;
        } else {
            Log.d("Service Type else", selectedServiceType.getService_type());
            return true;
        }
    }

    /**
     * Checks the displayed concern text rather than selectedConcernList, so a form cleared after a
     * successful send fails here.
     */
    private boolean validateConcern() {
        if (txtConcern.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Select Your concern.");
            Utils.hideKeypad(this);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks only the picker's text view, not the manual entry field.
     */
    private boolean validateBookingId() {
        if (txtBookingId.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Select booking Id.");
            Utils.hideKeypad(this);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same empty check as validateBookingId, applied to the manual entry field.
     */
    private boolean validateBookingIdManual() {
        if (etBookingID.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Enter booking Id.");
            Utils.hideKeypad(this);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only an exactly empty string fails; remarks of just spaces pass.
     */
    private boolean validateDescription() {
        if (edtRemarks.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Plese enter your remarks.");
            Utils.hideKeypad(this);
            return false;
        } else {
            return true;
        }
    }
}
