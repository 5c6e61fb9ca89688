/*
 * Reads the two booking extras once, then waits for the confirm button. Both address boxes must be
 * non-empty before one UpdateAddressTask request is sent with the bearer token from UserPref. A
 * server error or a failed request shows a snackbar and leaves the screen open with the typed
 * text, so the user can confirm again. Only a successful reply shows a toast and closes the
 * screen.
 */
package com.cydatec.androidconsumer.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.UpdateAddressTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.prefs.UserPref;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Adds the pickup and drop address, pincode and contact to an existing booking. String extras:
 * booking_id, service_id ("1" part load, "2" full load). Closes once the server has them.
 */
public class AddAddressActivity extends BaseActivity {
    public static final String TAG = "AddAddressActivity";

    Toolbar toolbar;
    EditText edtPickupAddress;
    EditText edtPickupPincode;
    EditText edtPickupContact;
    EditText edtDropAddress;
    EditText edtDropPincode;
    EditText edtDropContact;
    Button btnConfirm;

    UserPref userPref;
    /**
     * Both IDs are read once in initView and sent unchanged with every confirm; a missing extra
     * leaves the value null.
     */
    String bookingID;
    String serviceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edtPickupAddress = (EditText) findViewById(R.id.edtPickupAddress);
        edtPickupPincode = (EditText) findViewById(R.id.edtPickupPincode);
        edtPickupContact = (EditText) findViewById(R.id.edtPickupContact);
        edtDropAddress = (EditText) findViewById(R.id.edtDropAddress);
        edtDropPincode = (EditText) findViewById(R.id.edtDropPincode);
        edtDropContact = (EditText) findViewById(R.id.edtDropContact);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);

        // Both calls use the views found above, so they must stay after every findViewById.
        setUpToolbar();
        initView();
    }

    private void initView() {
        userPref = new UserPref(mContext);
        bookingID = getIntent().getStringExtra("booking_id");
        serviceID = getIntent().getStringExtra("service_id");

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short-circuit, as in AddressActivity: one message at a time.
                if (validatePickupAddress() && validateDropAddress()) {
                    updateAddressDetails();
                }
            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.add_address_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Same request as AddressActivity: the two addresses always, the optional fields only when
     * filled.
     */
    private void updateAddressDetails() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        // The four keys above always go in; each optional box adds one more only when filled. For
        // example, a pickup pincode of "560001" with the other three optional boxes empty sends
        // five keys: these four plus pickup_pincode.
        params.put("booking_id", bookingID);
        params.put("service_id", serviceID);
        params.put("pickup_address", edtPickupAddress.getText().toString());
        params.put("drop_address", edtDropAddress.getText().toString());

        // equalsIgnoreCase("") matches only the empty string, so a box holding just spaces counts
        // as filled and is sent.
        if (!edtPickupPincode.getText().toString().equalsIgnoreCase("")) {
            params.put("pickup_pincode", edtPickupPincode.getText().toString());
        }

        if (!edtDropPincode.getText().toString().equalsIgnoreCase("")) {
            params.put("drop_pincode", edtDropPincode.getText().toString());
        }

        if (!edtPickupContact.getText().toString().equalsIgnoreCase("")) {
            params.put("pickup_contact", edtPickupContact.getText().toString());
        }

        if (!edtDropContact.getText().toString().equalsIgnoreCase("")) {
            params.put("drop_contact", edtDropContact.getText().toString());
        }

        // The token is read from UserPref each time confirm is pressed, not when the screen opens.
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        new UpdateAddressTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                // The screen stays open with all typed text, so pressing confirm again resends the
                // same request.
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                // Shows the text the server returned in Result, as given.
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject data) {
                // Closing happens only here, returning to whichever screen started this one.
                Utils.showToast(mContext, "Address updated successfully.");
                finish();
            }
        }).execute();
    }

    /**
     * Checks only for emptiness, not format. On failure it shows a toast, hides the keypad and
     * returns false, which stops the click handler.
     */
    private boolean validatePickupAddress() {
        if (edtPickupAddress.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Enter pickup address.");
            Utils.hideKeypad(this);
            return false;
        }
        return true;
    }

    /**
     * Runs only after the pickup check passed, because of the && in the click handler.
     */
    private boolean validateDropAddress() {
        if (edtDropAddress.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Enter drop address.");
            Utils.hideKeypad(this);
            return false;
        }
        return true;
    }
}
