/*
 * Lets the user pick a star rating and posts it, with the booking's ids and the stored customer id
 * and token, through RateBookingTask. The screen closes only in onSuccess, after setting the
 * result; onFail and onError show a snackbar and leave the screen open, so Submit can be pressed
 * again. The rating string built on the click is the same one sent to the server and handed back
 * to the caller.
 */
package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.RateBookingTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.prefs.UserPref;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Rates a booking. String extras: booking_id, service_id ("1" part load, "2" full load).
 * Once the server has the rating, returns result code 1 with the rating as the String extra
 * "customer_rating"; Back returns RESULT_CANCELED and the caller keeps its Rate button.
 */
public class RateBookingActivity extends BaseActivity {
    public static final String TAG = "RateBookingActivity";

    /**
     * The result code the booking details screens check for.
     */
    public static final int RESULT_RATED = 1;

    Toolbar toolbar;
    RatingBar rtbRating;
    Button btnSubmit;

    /**
     * Set in onCreate before the Submit listener exists, so sendRating can always read the user id
     * and token.
     */
    UserPref userPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_booking);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rtbRating = (RatingBar) findViewById(R.id.rtbRating);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        setUpToolbar();
        userPref = new UserPref(mContext);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating of 0 means no star was chosen, so nothing is sent and the server never
                // receives a zero rating.
                if (rtbRating.getRating() == 0) {
                    Utils.showToast(mContext, "Please select rating.");
                } else {
                    // getRating returns a float, so three stars become "3.0" and a half step
                    // becomes "3.5".
                    sendRating(String.valueOf(rtbRating.getRating()));
                }
            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rate_booking_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes without calling setResult, so the caller gets RESULT_CANCELED, the same as
        // Back; true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void sendRating(final String rating) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        // Both extras are read as Strings; getStringExtra gives null when an extra is missing or
        // was stored as another type.
        params.put("booking_id", getIntent().getStringExtra("booking_id"));
        params.put("service_id", getIntent().getStringExtra("service_id"));
        params.put("customer_rating", rating);
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        // Only onSuccess ends the activity, so a failed request keeps the chosen rating on screen
        // for a retry.
        new RateBookingTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                // The server's own messages from Result are shown as they are.
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject data) {
                // "4.0" style text, which the caller reads with Float.parseFloat.
                setResult(RESULT_RATED, new Intent().putExtra("customer_rating", rating));
                finish();
            }
        }).execute();
    }
}
