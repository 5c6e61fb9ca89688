/*
 * Logs a user in with a mobile number and a one-time code sent by SMS. The send button checks for
 * a ten-character number and calls doSendOTP. On success that method reveals the code section,
 * registers an SmsReceiver and starts a 60-second AutoVerifyTimer holding a partial wake lock; a
 * matching SMS or the timer's expiry ends that window through unregisterSmsEvents and stopTimer.
 * The code is typed into etOTP and sent with btnVerify, or taken from the SMS, and both routes end
 * in doLogin, which stores login state and user data on success before opening the next screen.
 * smsReceiver, timer and wl are the shared state; each is nulled when released, so the helpers can
 * run repeatedly, including from onDestroy.
 */
package com.cydatec.androidconsumer.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrora.cheesedroid.utils.AppUtils;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.User;
import com.cydatec.androidconsumer.api.tasks.LoginTask;
import com.cydatec.androidconsumer.api.tasks.SendOTPTask;
import com.cydatec.androidconsumer.callbacks.OnSmsReceivedListener;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.receivers.SmsReceiver;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements OnSmsReceivedListener {
    public static final String TAG = "LoginActivity";
    /**
     * Request codes echoed back to onRequestPermissionsResult to tell the RECEIVE_SMS prompt from
     * the READ_SMS prompt.
     */
    public static final int MY_PERMISSIONS_REQUEST_RECEIVE_SMS = 111;
    public static final int MY_PERMISSIONS_REQUEST_READ_SMS = 112;

    /**
     * Views assigned by ButterKnife.bind in onCreate; they are null before that and stay
     * non-private because the binding class writes them directly.
     */
    @BindView(R.id.tilMobileNumber)
    TextInputLayout tilMobileNumber;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.cvOTP)
    CardView cvOTP;
    @BindView(R.id.llOTP)
    LinearLayout llOTP;
    @BindView(R.id.tilOTP)
    TextInputLayout tilOTP;
    @BindView(R.id.etOTP)
    EditText etOTP;
    @BindView(R.id.llAuto)
    LinearLayout llAuto;
    @BindView(R.id.llOr)
    LinearLayout llOr;
    @BindView(R.id.llEnter)
    LinearLayout llEnter;
    @BindView(R.id.txtAutoVerify)
    TextView txtAutoVerify;
    @BindView(R.id.txtAutoVerifyFailed)
    TextView txtAutoVerifyFailed;
    @BindView(R.id.pBar)
    ProgressBar pBar;
    @BindView(R.id.btnEnter)
    Button btnEnter;
    @BindView(R.id.btnOTP)
    Button btnOTP;

    @BindView(R.id.btnVerify)
    Button btnVerify;

    @BindView(R.id.txtResendOTP)
    Button txtResendOTP;

    /**
     * Non-null only while a receiver is registered; unregisterSmsEvents nulls it, so a second
     * unregister does nothing.
     */
    SmsReceiver smsReceiver;
    AppPref appPref;
    /**
     * Read only in doSendOTP's success callback, where it is set to true just before it is tested.
     */
    private boolean autoverify = true;
    /**
     * timer and wl are created together in startTimer and released together in stopTimer; both are
     * null outside a running window.
     */
    private AutoVerifyTimer timer;
    PowerManager.WakeLock wl;

    /**
     * One-shot 60-second window for reading the OTP SMS. Only onFinish does anything: it releases
     * the wake lock, hides the waiting UI and shows the failure text and the resend button.
     */
    private class AutoVerifyTimer extends CountDownTimer {

        /**
         * startTimer passes 60000 and 1000, so onTick fires about once a second for a minute but
         * does nothing.
         */
        private AutoVerifyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            // The SMS receiver is not unregistered here, so an OTP message arriving after the
            // timeout still fills etOTP and logs in.
            stopTimer();
            txtAutoVerify.setVisibility(View.GONE);
            pBar.setVisibility(View.GONE);
            txtAutoVerifyFailed.setVisibility(View.VISIBLE);
            // Swaps the manual-entry row for the resend button.
            llEnter.setVisibility(View.GONE);
            txtResendOTP.setVisibility(View.VISIBLE);
        }

        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView so the views exist, and must precede initView, which
        // sets listeners on etNumber and etOTP.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        appPref=new AppPref(mContext);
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
        // Releases the receiver and wake lock so neither stays registered or held after the
        // activity is gone; both helpers do nothing when nothing is held.
        unregisterSmsEvents();
        stopTimer();
        super.onDestroy();
    }

    /**
     * Asks for at most one permission per call: RECEIVE_SMS first, and READ_SMS only once
     * RECEIVE_SMS is already granted. onRequestPermissionsResult calls back in here to reach the
     * second one.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionM() {
        if (checkSelfPermission(Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            try {
                requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS}, MY_PERMISSIONS_REQUEST_RECEIVE_SMS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            try {
                requestPermissions(new String[]{Manifest.permission.READ_SMS}, MY_PERMISSIONS_REQUEST_READ_SMS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * There is no break after the RECEIVE_SMS case, so its result also runs the READ_SMS check
     * against the same grantResults[0]. A granted RECEIVE_SMS on API M or later re-enters
     * checkPermissionM, which then asks for READ_SMS if it is missing; the READ_SMS branch calls
     * checkPermissionM only below API M. Denials, and the empty results sent when a request is
     * cancelled, do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECEIVE_SMS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermissionM();
                    }
                }
            case MY_PERMISSIONS_REQUEST_READ_SMS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        checkPermissionM();
                    }
                }
                break;
        }
    }

    /**
     * Runs once from onCreate after binding. The keyboard's Done action on each field clicks the
     * matching button, so typing and tapping share one path, validation included.
     */
    private void initView() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionM();
        }

        etNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnOTP.performClick();
                    handled = true;
                }
                // Returning false for other actions lets the EditText apply its default handling.
                return handled;
            }
        });

        etOTP.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnVerify.performClick();
                    handled = true;
                }
                return handled;
            }
        });
    }


    /**
     * Resend passes false, so an invalid number does nothing and shows no error. Otherwise it
     * repeats the first send, and a success restarts the receiver and timer.
     */
    @OnClick({R.id.txtResendOTP})
    public void setTxtResendOTP() {
        if (validateNumber(etNumber.getText().toString(), false)) {
            Utils.hideKeypad(this);
            if (WebInterface.isOnline(mContext)) {
                doSendOTP();
            } else {
                CommonAlert.showSnackBarNotification(mContext, "No Internet Connection", "", null);
            }
        }
    }

    /**
     * Moves to manual entry: the receiver and timer are stopped, so a late SMS no longer fills
     * etOTP or logs in. cvOTP and btnVerify are left as they are.
     */
    @OnClick({R.id.btnEnter})
    public void setBtnEnter() {
        llAuto.setVisibility(View.GONE);
        txtResendOTP.setVisibility(View.GONE);
        unregisterSmsEvents();
        stopTimer();
        llEnter.setVisibility(View.GONE);
    }

    @OnClick({R.id.btnOTP})
    public void setBtnOTP() {
        // Passing true shows the blank or length error under the number field.
        if (validateNumber(etNumber.getText().toString(), true)) {
            Utils.hideKeypad(this);
            if (WebInterface.isOnline(mContext)) {
                doSendOTP();
            } else {
                CommonAlert.showSnackBarNotification(mContext, "No Internet Connection", "", null);
            }
        }
    }


    /**
     * The && stops after a bad number, so the OTP error is not shown until the number passes.
     */
    @OnClick(R.id.btnVerify)
    public void setBtnLogin() {
        String mobile = etNumber.getText().toString();
        String otp = etOTP.getText().toString();
        if (validateNumber(mobile, true)
                && validateOTP(otp, true)) {
            Utils.hideKeypad(this);
            if (WebInterface.isOnline(mContext)) {
                doLogin();
            } else {
                CommonAlert.showSnackBarNotification(mContext, "No Internet Connection", "", null);
            }
        }
    }


    /**
     * On success it reveals the OTP section and starts the SMS listener and 60-second timer. Each
     * success replaces any receiver still registered with a new one.
     */
    private void doSendOTP() {
        // The number is read again from the field; each caller has already validated it.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etNumber.getText().toString());
        // onFail and onError only show a snackbar and leave the UI, and any receiver or timer
        // still running, unchanged.
        SendOTPTask<JSONObject> sendOTPTask = new SendOTPTask<>(mContext, 2, params, null,
                new APIListener<JSONObject>() {
                    @Override
                    public void onFail() {
                        CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    }

                    @Override
                    public void onError(Result result) {
                        CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    }

                    @Override
                    public void onSuccess(Result result, JSONObject object) {

                        cvOTP.setVisibility(View.VISIBLE);
                        llOTP.setVisibility(View.VISIBLE);
                        txtAutoVerify.setVisibility(View.VISIBLE);
                        pBar.setVisibility(View.VISIBLE);
                        txtAutoVerifyFailed.setVisibility(View.GONE);

                        llAuto.setVisibility(View.VISIBLE);
                        txtResendOTP.setVisibility(View.GONE);


                        llEnter.setVisibility(View.VISIBLE);
                        // btnOTP is hidden, so later sends come only from txtResendOTP.
                        btnOTP.setVisibility(View.GONE);

                        btnVerify.setVisibility(View.VISIBLE);

                        autoverify = true;
                        if (!autoverify) {
                            Log.d(TAG, "Not Autoverify");
                        } else {
                            // Both helpers first release any earlier instance, so a resend
                            // restarts the 60-second window instead of stacking timers or wake
                            // locks.
                            registerSmsEvents();
                            startTimer();
                        }
                    }
                });
        sendOTPTask.execute();
    }

    /**
     * Sends mobile, otp, app_ver, device_id (the ANDROID_ID secure setting), device_type fixed at
     * "1" and device_token to LoginTask. Every caller checks the connection first; setBtnLogin
     * also checks the lengths, while the SMS path sends the four characters taken from the
     * message.
     */
    private void doLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etNumber.getText().toString());
        params.put("otp", etOTP.getText().toString());
        params.put("app_ver", AppUtils.getVerName(mContext));
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        params.put("device_id", android_id);
        params.put("device_type", String.valueOf(1));
        // When the stored FCM token is empty, a fixed device_token is sent instead.
        if(appPref.getFcmToken().equalsIgnoreCase("")){
            params.put("device_token", "123");
        }
        else {
            params.put("device_token", appPref.getFcmToken());
        }
        LoginTask<User> loginTask = new LoginTask<User>(mContext, 2, params, null,
                new APIListener<User>() {
                    @Override
                    public void onFail() {
                        CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    }

                    @Override
                    public void onError(Result result) {
                        CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    }

                    @Override
                    public void onSuccess(Result result, User user) {
                        // The prefs are written before startActivity, so the next screen can read
                        // them.
                        appPref.setLoggedIn(true);
                        appPref.setDeviceRegisteredOnServer(true);
                        appPref.setRegisteredVersionCode(AppUtils.getVerCode(mContext));
                        UserPref userPref = new UserPref(mContext);
                        userPref.saveFrom(user);
                        Intent intent;
                        // The profile counts as incomplete only when both name and email are
                        // empty. For example, an empty name with a non-empty email goes to
                        // HomeActivity.
                        if ((userPref.getUser_name().equalsIgnoreCase(""))&&(userPref.getUser_email().equalsIgnoreCase(""))) {
                            intent = new Intent(mContext, UpdateDetailsActivity.class);
                            // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot
                            // return to the login screens; finish() also ends this activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            intent = new Intent(mContext, HomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                        finish();
                    }
                });
        loginTask.execute();
    }

    /**
     * A null message is ignored and keeps the receiver alive. Only a message that passes the
     * keyword test unregisters it, so a later OTP SMS is still read.
     */
    @Override
    public void onSmsReceived(String message) {
        if (message != null) {
            String s = message.toLowerCase();
            // All four keywords must appear in the lower-cased text. A message that matches three
            // of them is only logged, and the receiver stays registered.
            if (s.contains("otp") && s.contains("cydatec") && s.contains("valid") && s.contains("minutes")) {
                Log.d("Valid OTP", "OTP message received");
                // Stopping the receiver and timer first keeps a second SMS or the timer's expiry
                // from changing the UI during the login below.
                unregisterSmsEvents();
                stopTimer();
                llAuto.setVisibility(View.GONE);
                txtResendOTP.setVisibility(View.GONE);
                llEnter.setVisibility(View.GONE);
                // The OTP is the first four characters of the message
                etOTP.setText(s.substring(0, 4));
                // doLogin runs one second after etOTP is set. mContext is cast to Activity for
                // hideKeypad.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.hideKeypad((Activity) mContext);
                        if (WebInterface.isOnline(mContext)) {
                            doLogin();
                        } else {
                            CommonAlert.showSnackBarNotification(mContext, "No Internet Connection", "", null);
                        }
                    }
                }, 1000);
            } else {
                Log.d("Invalid OTP", s);
            }
        }
    }

    /**
     * Any exception from unregisterReceiver is printed, and the field is still cleared in finally,
     * so callers never see an error.
     */
    private void unregisterSmsEvents() {
        if (smsReceiver != null) {
            try {
                unregisterReceiver(smsReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                smsReceiver = null;
            }
        }
    }

    /**
     * Unregisters first, so at most one receiver is registered at a time. SmsReceiver is given
     * this activity as its OnSmsReceivedListener and listens for the SMS_RECEIVED broadcast.
     */
    private void registerSmsEvents() {
        unregisterSmsEvents();
        smsReceiver = new SmsReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);
    }

    /**
     * The wake lock is acquired without a timeout and is released only by stopTimer, either from
     * onFinish, an SMS match, btnEnter or onDestroy.
     */
    private void startTimer() {
        stopTimer();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wl = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                , "My Tag");
        wl.acquire();
        timer = new AutoVerifyTimer(60000, 1000);
        timer.start();
    }

    /**
     * Releases the lock only if it is held, then cancels the timer. finally nulls both even if
     * either call throws, so the next startTimer starts clean.
     */
    private void stopTimer() {
        try {
            if (wl != null && wl.isHeld())
                wl.release();
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            timer = null;
            wl = null;
        }
    }

    /**
     * Accepts any non-empty string of exactly 10 characters; this method does not check for
     * digits. validate=false hides messages but does not change the result: "12345" returns false
     * either way. A passing number clears any earlier error.
     */
    private boolean validateNumber(String number, boolean validate) {
        if (TextUtils.isEmpty(number)) {
            if (validate) {
                tilMobileNumber.setError("Mobile number cannot be blank.");
            }
            return false;
        } else if (number.length() == 10) {
            tilMobileNumber.setError(null);
            tilMobileNumber.setErrorEnabled(false);
            return true;
        } else {
            if (validate) {
                tilMobileNumber.setError("Please enter a valid Mobile number.");
            }
            return false;
        }
    }

    /**
     * Same rules with length 4: "123" fails, and "1234" passes and clears the error.
     */
    private boolean validateOTP(String otp, boolean validate) {
        if (TextUtils.isEmpty(otp)) {
            if (validate) {
                tilOTP.setError("OTP cannot be blank.");
            }
            return false;
        } else if (otp.length() == 4) {
            tilOTP.setError(null);
            tilOTP.setErrorEnabled(false);
            return true;
        } else {
            if (validate) {
                tilOTP.setError("Please enter a valid OTP.");
            }
            return false;
        }
    }
}
