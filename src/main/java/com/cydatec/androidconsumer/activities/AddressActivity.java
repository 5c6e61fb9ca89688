/*
 * Collects pickup and drop addresses, pincodes and contacts for the booking named by the
 * booking_id extra, posts them to the server, then opens PlaceOrderNewActivity. The launching
 * intent carries the booking and service ids, a serialized check-route result, a truck booking
 * request, and either a full-load or a part-load booking response. All three exits (the Later
 * button, a successful save and a back press) forward those extras onward. The presence of a
 * "from" extra decides whether the truck booking request is read as an EditBookingRequest or a
 * BookingRequest. Confirm validates pickup, then drop, before any request is sent.
 */
package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.EditBookingRequest;
import com.cydatec.androidconsumer.api.models.FullLoadBookingResponse;
import com.cydatec.androidconsumer.api.models.PartLoadBookingResponse;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.UpdateAddressTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.util.HashMap;

import org.json.JSONObject;

public class AddressActivity extends BaseActivity {
    public static final String TAG = "AddressActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edtPickupAddress)
    EditText edtPickupAddress;
    @BindView(R.id.edtPickupPincode)
    EditText edtPickupPincode;
    @BindView(R.id.edtPickupContact)
    EditText edtPickupContact;

    @BindView(R.id.edtDropAddress)
    EditText edtDropAddress;
    @BindView(R.id.edtDropPincode)
    EditText edtDropPincode;
    @BindView(R.id.edtDropContact)
    EditText edtDropContact;

    @BindView(R.id.btnLater)
    Button btnLater;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Created in initView and read only to supply the API token for the Authorization header.
     */
    UserPref userPref;
    /**
     * Both ids are read once from intent extras in initView and sent as booking_id and service_id;
     * getStringExtra yields null when an extra is absent.
     */
    String bookingID;
    String serviceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding must follow setContentView, because the views are looked up in that layout, and
        // must precede setUpToolbar, which uses the bound toolbar.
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

    private void initView() {
        userPref = new UserPref(mContext);
        bookingID = getIntent().getStringExtra("booking_id");
        serviceID = getIntent().getStringExtra("service_id");
    }

    /**
     * Skips saving and goes straight to PlaceOrderNewActivity with the incoming extras. A missing
     * extra is forwarded as null rather than omitted, except "from", which is copied only when
     * present.
     */
    @OnClick(R.id.btnLater)
    public void setBtnLater() {
        Intent intent = new Intent(mContext, PlaceOrderNewActivity.class);
        intent.putExtra("CheckrouteResponse", (getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null));
        // Presence of FullloadBookingResponse selects the full-load branch, otherwise the
        // part-load response is forwarded. For example, extras {FullloadBookingResponse, from}
        // pass on an EditBookingRequest, the full-load response and from. Without from, the
        // request is cast to BookingRequest, and a stored object of the other type would throw
        // ClassCastException.
        if (getIntent().hasExtra("FullloadBookingResponse")) {
            if (getIntent().hasExtra("from"))
                intent.putExtra("TruckBookingRequest", (getIntent().hasExtra("TruckBookingRequest") ? (EditBookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null));
            else
                intent.putExtra("TruckBookingRequest", (getIntent().hasExtra("TruckBookingRequest") ? (BookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null));
            intent.putExtra("FullloadBookingResponse", (getIntent().hasExtra("FullloadBookingResponse") ? (FullLoadBookingResponse) getIntent().getSerializableExtra("FullloadBookingResponse") : null));
        } else {
            if (getIntent().hasExtra("from"))
                intent.putExtra("TruckBookingRequest", (getIntent().hasExtra("TruckBookingRequest") ? (EditBookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null));
            else
                intent.putExtra("TruckBookingRequest", (getIntent().hasExtra("TruckBookingRequest") ? (BookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null));
            intent.putExtra("PartloadBookingResponse", (getIntent().hasExtra("PartloadBookingResponse") ? (PartLoadBookingResponse) getIntent().getSerializableExtra("PartloadBookingResponse") : null));
        }
        if (getIntent().hasExtra("from"))
            intent.putExtra("from", getIntent().getStringExtra("from"));
        startActivity(intent);
    }

    /**
     * The && short-circuits, so the drop address is checked only once pickup passes, and at most
     * one toast appears per tap.
     */
    @OnClick(R.id.btnConfirm)
    public void setBtnConfirm() {
        if (validatePickupAddress() && validateDropAddress()) {
            updateAddressDetails();
        }
    }

    //ToolBar setup
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.address_activity);
    }

    //ToolBar back click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * booking_id and service_id are always put. Each other field is added only when its text is
     * non-empty, so blank pincodes or contacts are left out instead of being sent as empty
     * strings. Through setBtnConfirm both address fields are always present, since validation
     * rejects them when empty.
     */
    private void updateAddressDetails() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("booking_id", bookingID);
        params.put("service_id", serviceID);

        if (!edtPickupAddress.getText().toString().equalsIgnoreCase("")) {
            params.put("pickup_address", String.valueOf(edtPickupAddress.getText().toString()));
        }

        if (!edtDropAddress.getText().toString().equalsIgnoreCase("")) {
            params.put("drop_address", String.valueOf(edtDropAddress.getText().toString()));
        }

        if (!edtPickupPincode.getText().toString().equalsIgnoreCase("")) {
            params.put("pickup_pincode", String.valueOf(edtPickupPincode.getText().toString()));
        }

        if (!edtDropPincode.getText().toString().equalsIgnoreCase("")) {
            params.put("drop_pincode", String.valueOf(edtDropPincode.getText().toString()));
        }

        if (!edtPickupContact.getText().toString().equalsIgnoreCase("")) {
            params.put("pickup_contact", String.valueOf(edtPickupContact.getText().toString()));
        }

        if (!edtDropContact.getText().toString().equalsIgnoreCase("")) {
            params.put("drop_contact", String.valueOf(edtDropContact.getText().toString()));
        }

        // The token stored in UserPref is sent as a bearer token; a fresh headers map is built on
        // every call.
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        new UpdateAddressTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                // On failure the user stays on this screen with a snackbar, so the entered values
                // remain and can be resubmitted.
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                // Shows the message the server returned in Result rather than a fixed text.
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject data) {
                // After a successful save, navigation repeats setBtnLater step for step, so both
                // paths hand PlaceOrderNewActivity the same extras.
                Intent intent = new Intent(mContext, PlaceOrderNewActivity.class);
                intent.putExtra("CheckrouteResponse", (getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null));
                if (getIntent().hasExtra("FullloadBookingResponse")) {
                    if (getIntent().hasExtra("from"))
                        intent.putExtra("TruckBookingRequest", (getIntent().hasExtra("TruckBookingRequest") ? (EditBookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null));
                    else
                        intent.putExtra("TruckBookingRequest", (getIntent().hasExtra("TruckBookingRequest") ? (BookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null));
                    intent.putExtra("FullloadBookingResponse", (getIntent().hasExtra("FullloadBookingResponse") ? (FullLoadBookingResponse) getIntent().getSerializableExtra("FullloadBookingResponse") : null));
                } else {
                    if (getIntent().hasExtra("from"))
                        intent.putExtra("TruckBookingRequest", (getIntent().hasExtra("TruckBookingRequest") ? (EditBookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null));
                    else
                        intent.putExtra("TruckBookingRequest", (getIntent().hasExtra("TruckBookingRequest") ? (BookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null));
                    intent.putExtra("PartloadBookingResponse", (getIntent().hasExtra("PartloadBookingResponse") ? (PartLoadBookingResponse) getIntent().getSerializableExtra("PartloadBookingResponse") : null));
                }
                if (getIntent().hasExtra("from"))
                    intent.putExtra("from", getIntent().getStringExtra("from"));
                startActivity(intent);
            }
        }).execute();
    }

    /**
     * Returns false, after a toast and hiding the keypad, only when the pickup address is empty;
     * text made only of spaces counts as filled.
     */
    private boolean validatePickupAddress() {
        boolean valid = true;
        if (edtPickupAddress.getText().toString().equalsIgnoreCase("")) {
            valid = false;
            Utils.showToast(mContext, "Enter pickup address.");
            Utils.hideKeypad(this);
            return valid;
        }
        return valid;
    }

    /**
     * Same rule for the drop address; neither validator changes any field, they only read the form
     * and give feedback.
     */
    private boolean validateDropAddress() {
        boolean valid = true;
        if (edtDropAddress.getText().toString().equalsIgnoreCase("")) {
            valid = false;
            Utils.showToast(mContext, "Enter drop address.");
            Utils.hideKeypad(this);
            return valid;
        }
        return valid;
    }

    /**
     * super is not called, so this activity is not finished; back instead starts
     * PlaceOrderNewActivity with the incoming extras, as the Later button does.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(mContext, PlaceOrderNewActivity.class);
        intent.putExtra("CheckrouteResponse", (getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null));
        if (getIntent().hasExtra("FullloadBookingResponse")) {
            // The request is passed on uncast, so the rebook flow's EditBookingRequest goes through too.
            intent.putExtra("TruckBookingRequest", (getIntent().hasExtra("TruckBookingRequest") ? getIntent().getSerializableExtra("TruckBookingRequest") : null));
            intent.putExtra("FullloadBookingResponse", (getIntent().hasExtra("FullloadBookingResponse") ? (FullLoadBookingResponse) getIntent().getSerializableExtra("FullloadBookingResponse") : null));
        } else {
            intent.putExtra("TruckBookingRequest", (getIntent().hasExtra("TruckBookingRequest") ? getIntent().getSerializableExtra("TruckBookingRequest") : null));
            intent.putExtra("PartloadBookingResponse", (getIntent().hasExtra("PartloadBookingResponse") ? (PartLoadBookingResponse) getIntent().getSerializableExtra("PartloadBookingResponse") : null));
        }
        if (getIntent().hasExtra("from"))
            intent.putExtra("from", getIntent().getStringExtra("from"));
        startActivity(intent);
    }
}
