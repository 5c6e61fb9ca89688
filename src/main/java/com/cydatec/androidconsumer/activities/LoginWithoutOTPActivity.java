/*
 * Lets a user log in with only a mobile number, with no OTP step. Tapping Verify, or pressing the
 * keyboard's Done key, runs setBtnLogin. That method checks that the number has ten characters and
 * that the device is online, and then doLogin posts the number with app and device details through
 * LoginWithoutOTPTask. On success the login flags and user data are saved to preferences, and the
 * user is sent to UpdateDetailsActivity or HomeActivity in a fresh task. Failures only show a
 * snackbar and leave the screen as it is.
 */
package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrora.cheesedroid.utils.AppUtils;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.User;
import com.cydatec.androidconsumer.api.tasks.LoginWithoutOTPTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.util.HashMap;

/**
 * This class represents the ability to perform the login action using a mobile number
 */
public class LoginWithoutOTPActivity extends BaseActivity {

    /**
     * Tag for the class.
     */
    public static final String TAG = "LoginWithoutOTPActivity";

    @BindView(R.id.tilMobileNumber)
    TextInputLayout tilMobileNumber;

    @BindView(R.id.etNumber)
    EditText etNumber;

    @BindView(R.id.btnVerify)
    Button btnVerify;

    /**
     *  the app pref
     */
    AppPref appPref;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_without_otp);
        // Views must be bound before initView attaches the editor listener to etNumber, and
        // appPref must exist before any click can reach doLogin.
        ButterKnife.bind(this);
        appPref = new AppPref(mContext);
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

    private void initView()
    {
        etNumber.setOnEditorActionListener(mEditorActionListener);
    }

    /**
     * Triggers verification when the keyboard's done action is pressed.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
            // Done is turned into a click on btnVerify, so both paths share validation and the
            // online check. Returning true marks the action handled, while any other action
            // returns false and keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btnVerify.performClick();
                return true;
            }
            return false;
        }
    };

    /**
     * Verification button click
     */
    @OnClick(R.id.btnVerify)
    public void setBtnLogin()
    {
        // Validation runs with errors shown, so an invalid entry only updates tilMobileNumber and
        // no request is sent.
        if (validateNumber(etNumber.getText().toString(), true))
        {
            Utils.hideKeypad(LoginWithoutOTPActivity.this);
            if(WebInterface.isOnline(mContext)) {
                doLogin();
            }
            else
            {
                CommonAlert.showSnackBarNotification(mContext, "No Internet Connection", "", null);
            }
        }
    }

    /**
     * Do login.
     */
    private void doLogin() {
        HashMap<String, String> params = new HashMap<>();

        params.put("mobile", etNumber.getText().toString());
        params.put("app_ver", AppUtils.getVerName(mContext));
        params.put("device_id", Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));
        params.put("device_type", "1");
        // An empty stored FCM token is replaced with the fixed value "123", so the request always
        // carries a non-empty device_token.
        if (appPref.getFcmToken().equalsIgnoreCase("")) {
            params.put("device_token", "123");
        } else {
            params.put("device_token", appPref.getFcmToken());
        }

        new LoginWithoutOTPTask<User>(mContext, 2, params, null, new APIListener<User>() {
            @Override
            public void onFail()
            {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(final Result result)
            {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(final Result result, final User user)
            {
                // Login state is written before navigating. saveFrom stores the returned user in
                // UserPref, which is then read back to pick the next screen.
                appPref.setLoggedIn(true);
                appPref.setDeviceRegisteredOnServer(true);
                appPref.setRegisteredVersionCode(AppUtils.getVerCode(mContext));
                UserPref userPref = new UserPref(mContext);
                userPref.saveFrom(user);
                Intent intent;
                // The user goes to UpdateDetailsActivity only when both the saved name and the
                // saved email are empty. A user with just an email, for example, goes to
                // HomeActivity.
                if (userPref.getUser_name().equalsIgnoreCase("") && userPref.getUser_email().equalsIgnoreCase(""))
                {
                    intent = new Intent(mContext, UpdateDetailsActivity.class);
                    // CLEAR_TASK together with NEW_TASK starts the destination as the root of a
                    // new task, so Back cannot return to this login screen. finish() also removes
                    // this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                else
                {
                    intent = new Intent(mContext, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent);
                finish();
            }
        }).execute(new Void[0]);
    }

    /**
     * validate mobile number
     *
     * @param number the entered mobile number
     * @param lShowError whether to show an error on the input layout
     * @return true if the number has exactly 10 characters
     */
    private boolean validateNumber(final String number, final boolean lShowError)
    {
        if (TextUtils.isEmpty(number)) {
            if (lShowError)
            {
                tilMobileNumber.setError("Mobile number cannot be blank.");
            }

            return false;
        } else if (number.length() == 10) {
            tilMobileNumber.setError(null);
            tilMobileNumber.setErrorEnabled(false);
            return true;
        } else
        {
            if (lShowError)
            {
                tilMobileNumber.setError("Please enter a valid Mobile number.");
            }
            return false;
        }
    }
}
