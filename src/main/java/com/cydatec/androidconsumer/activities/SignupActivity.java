/*
 * Runs phone-number sign-in in two steps. First the user enters a 10-character number and accepts
 * the terms, and the number is sent to request an OTP. Then a 4-character OTP and device details
 * are sent to log in. After the OTP request succeeds, an SMS broadcast receiver and a 60-second
 * countdown, guarded by a wake lock, run side by side: a recognised OTP SMS fills the field and
 * logs in after one second, while the countdown ending shows the resend option, and choosing
 * manual entry stops both. A successful login saves the user and replaces the task with either the
 * details screen or the home screen.
 */
package com.cydatec.androidconsumer.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SignupActivity extends BaseActivity implements OnSmsReceivedListener {

    public static final String TAG = "SignupActivity";

    /**
     * Request code for the single combined SMS permission request sent by checkPermissionM and
     * matched again in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_RECEIVE_SMS = 111;
    public static final int MY_PERMISSIONS_REQUEST_READ_SMS = 112;


    @BindView(R.id.llAuto)
    LinearLayout llAuto;
    @BindView(R.id.txtAutoVerify)
    TextView txtAutoVerify;
    @BindView(R.id.txtAutoVerifyFailed)
    TextView txtAutoVerifyFailed;
    @BindView(R.id.pBar)
    ProgressBar pBar;
    @BindView(R.id.llOr)
    LinearLayout llOr;
    @BindView(R.id.llEnter)
    LinearLayout llEnter;
    @BindView(R.id.llOTP)
    LinearLayout llOTP;
    @BindView(R.id.cvOTP)
    CardView cvOTP;

    @BindView(R.id.txtResendOTP)
    Button txtResendOTP;

    @BindView(R.id.btnEnter)
    Button btnEnter;

    @BindView(R.id.tilMobileNumber)
    TextInputLayout tilMobileNumber;
    @BindView(R.id.etNumber)
    EditText etNumber;


    @BindView(R.id.btnOTP)
    Button btnOTP;

    @BindView(R.id.tilOTP)
    TextInputLayout tilOTP;
    @BindView(R.id.etOTP)
    EditText etOTP;

    @BindView(R.id.btnVerify)
    Button btnVerify;

    @BindView(R.id.llCheckBox)
    LinearLayout llCheckBox;
    @BindView(R.id.cbTerms)
    CheckBox cbTerms;
    @BindView(R.id.txtTerms)
    TextView txtTerms;


    AppPref appPref;
    /**
     * Set to true again on each successful OTP request just before it is tested, so the SMS watch
     * and timer start every time.
     */
    boolean autoverify = true;
    /**
     * Live countdown while automatic verification is waiting; null when none runs, which stopTimer
     * guarantees.
     */
    AutoVerifyTimer timer;

    /**
     * Held only while the countdown runs; startTimer acquires it and stopTimer releases and clears
     * it.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Non-null only while registered for incoming SMS; unregisterSmsEvents resets it, so repeated
     * calls do nothing.
     */
    SmsReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);

        // Created before any click handler can run, since doLogin reads the stored FCM token from
        // it.
        appPref = new AppPref(mContext);

        // Builds the clickable terms line that toggles cbTerms, which must be checked before an
        // OTP can be requested.
        setupTerms();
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
        // The receiver and wake lock are released before the activity is torn down; both calls
        // tolerate having nothing to release.
        unregisterSmsEvents();
        stopTimer();
        super.onDestroy();
    }


    /**
     * The two permissions are asked for in one request, under the RECEIVE_SMS code, and only when
     * not already granted: a request sent while another is pending is cancelled with empty results.
     * Errors from the request are logged and ignored.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionM() {
        List<String> missing = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.RECEIVE_SMS);
        }

        if (checkSelfPermission(Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.READ_SMS);
        }
        if (!missing.isEmpty()) {
            try {
                requestPermissions(missing.toArray(new String[0]), MY_PERMISSIONS_REQUEST_RECEIVE_SMS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // A denied RECEIVE_SMS result is logged inside the case and once more after the switch.
        // Unknown request codes return before the shared check is reached.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECEIVE_SMS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 23) {
                    Log.d(TAG, "RECEIVE_SMS permission denied");
                }
                break;
            }
            case MY_PERMISSIONS_REQUEST_READ_SMS:
                break;
            default:
                return;
        }
        // This shared check runs for both SMS request codes, so a denial of either one is logged
        // and the user can still type the OTP.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 23) {
            Log.d(TAG, "SMS permission denied");
        }
    }

    /**
     * Requests SMS permissions on API 23 and later, where they are granted at run time, and makes
     * the keyboard's Done action act like tapping the current step's button.
     */
    private void initView() {
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermissionM();
        }


        etNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // performClick goes through the same validation and network check as a tap, so
                    // Done never skips them.
                    btnOTP.performClick();
                    return true;
                } else {
                    return false;
                }
            }
        });

        etOTP.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnVerify.performClick();
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    /**
     * Same path as btnOTP: asks the server for a new OTP once the checks pass. Because &&
     * short-circuits, the terms toast appears only for a valid 10-character number.
     */
    @OnClick(R.id.txtResendOTP)
    public void setTxtResendOTP() {
        if (
                validateNumber(etNumber.getText().toString(), true)
                        && validateTermsAgreement()
                ) {
            Utils.hideKeypad(SignupActivity.this);
            if (WebInterface.isOnline(mContext)) {
                doSendOTP();
            } else {
                CommonAlert.showSnackBarNotification(mContext, "No Internet Connection", "", null);
            }
        }
    }

    /**
     * Switches to manual entry: the auto-verify panel and resend button are hidden, and the SMS
     * watch and countdown stop, which also releases the wake lock.
     */
    @OnClick(R.id.btnEnter)
    public void setBtnEnter() {
        llAuto.setVisibility(View.GONE);
        txtResendOTP.setVisibility(View.GONE);
        unregisterSmsEvents();
        stopTimer();
        llEnter.setVisibility(View.GONE);
    }

    /**
     * Requests the first OTP only when the number has exactly 10 characters, the terms box is
     * checked, and the device reports a connection.
     */
    @OnClick(R.id.btnOTP)
    public void setBtnOTP() {
        if (
                validateNumber(etNumber.getText().toString(), true)
                        && validateTermsAgreement()
                ) {
            Utils.hideKeypad(SignupActivity.this);
            if (WebInterface.isOnline(mContext)) {
                doSendOTP();
            } else {
                CommonAlert.showSnackBarNotification(mContext, "No Internet Connection", "", null);
            }
        }
    }

    /**
     * Logs in with the typed number and OTP; both must pass their length checks, and each error
     * shows on its own input layout.
     */
    @OnClick(R.id.btnVerify)
    public void setBtnLogin() {
        String number = etNumber.getText().toString();
        String otp = etOTP.getText().toString();
        if (
                validateNumber(number, true)
                        && validateOTP(otp, true)
                ) {
            Utils.hideKeypad(SignupActivity.this);
            if (WebInterface.isOnline(mContext)) {
                doLogin();
            } else {
                CommonAlert.showSnackBarNotification(mContext, "No Internet Connection", "", null);
            }
        }
    }


    /**
     * Sends only the typed number; the success callback moves the screen from number entry to OTP
     * entry and starts automatic verification.
     */
    private void doSendOTP() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", etNumber.getText().toString());

        new SendOTPTask<JSONObject>(mContext, 2, map, null, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(com.cydatec.androidconsumer.api.models.Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, JSONObject jsonObject) {
                // Shows the OTP card with the auto-verify progress and the manual-entry option,
                // and swaps the send button for the verify button.
                cvOTP.setVisibility(View.VISIBLE);
                llOTP.setVisibility(View.VISIBLE);
                txtAutoVerify.setVisibility(View.VISIBLE);
                pBar.setVisibility(View.VISIBLE);
                txtAutoVerifyFailed.setVisibility(View.GONE);
                llAuto.setVisibility(View.VISIBLE);
                txtResendOTP.setVisibility(View.GONE);
                llEnter.setVisibility(View.VISIBLE);
                btnOTP.setVisibility(View.GONE);
                btnVerify.setVisibility(View.VISIBLE);

                autoverify = true;

                if (autoverify == false) {
                    Log.d(TAG, "Not Autoverify");
                } else {
                    // The receiver is registered first and then the countdown starts; each
                    // replaces any earlier one, so requesting again restarts the one-minute wait.
                    registerSmsEvents();
                    startTimer();
                }
            }
        }).execute();
    }

    /**
     * Sends the number, OTP, app version name, ANDROID_ID and stored FCM token; on success it
     * saves the session and user before leaving this screen.
     */
    private void doLogin() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", etNumber.getText().toString());
        map.put("otp", etOTP.getText().toString());
        map.put("app_ver", AppUtils.getVerName(mContext));
        map.put("device_id", Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));
        map.put("device_type", "1");
        // getFcmToken is compared with equalsIgnoreCase, so it must not return null here.
        if (appPref.getFcmToken().equalsIgnoreCase("")) {
            map.put("device_token", "123");
        } else {
            map.put("device_token", appPref.getFcmToken());
        }

        new LoginTask<User>(mContext, 2, map, null, new APIListener<User>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(com.cydatec.androidconsumer.api.models.Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, User user) {

                appPref.setLoggedIn(true);
                appPref.setDeviceRegisteredOnServer(true);
                appPref.setRegisteredVersionCode(AppUtils.getVerCode(mContext));
                UserPref userPref = new UserPref(mContext);
                userPref.saveFrom(user);

                Intent intent;
                // A user with both name and email empty goes to UpdateDetailsActivity; a user with
                // either one set goes to HomeActivity.
                if (userPref.getUser_name().equalsIgnoreCase("") && userPref.getUser_email().equalsIgnoreCase("")) {
                    intent = new Intent(mContext, UpdateDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(mContext, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // CLEAR_TASK with NEW_TASK starts the target in a fresh task, and finish removes
                // this screen, so Back does not return to sign-up.
                startActivity(intent);
                finish();
            }
        }).execute();
    }

    /**
     * Handles an SMS body delivered to this listener; a null body is ignored.
     */
    @Override
    public void onSmsReceived(final String smsMessage) {
        // The receiver is taken off only once the OTP SMS is recognised, so other messages do
        // not stop the watch.
        if (smsMessage != null) {
            String message = smsMessage.toLowerCase();
            // Matching is case-insensitive because the text was lowercased, and all four words
            // must appear, so a message containing "otp" but not "minutes" is only logged.
            if (
                    message.contains("otp")
                            && message.contains("cydatec")
                            && message.contains("valid")
                            && message.contains("minutes")
                    ) {
                Log.d("Valid OTP", "OTP message received");
                // Stopping the watch and countdown first keeps onFinish from showing the failure
                // state after a successful match.
                unregisterSmsEvents();
                stopTimer();
                llAuto.setVisibility(View.GONE);
                txtResendOTP.setVisibility(View.GONE);
                llEnter.setVisibility(View.GONE);

                // the OTP is the first four characters of the message
                etOTP.setText(message.substring(0, 4));
                // Login runs 1000 ms later and reads the number from etNumber at that moment; no
                // validation runs on this path.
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
                Log.d("Invalid OTP", message);
            }
        }
    }

    /**
     * Can be called any number of times: the null check skips work when nothing is registered, and
     * finally clears the field even if unregisterReceiver throws.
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
     * Removing any earlier receiver first keeps at most one registered when an OTP is requested
     * again.
     */
    private void registerSmsEvents() {
        unregisterSmsEvents();
        smsReceiver = new SmsReceiver(this);
        // Listens for the platform's incoming-SMS broadcast action, whose delivery needs the
        // RECEIVE_SMS permission asked for in checkPermissionM.
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);
    }

    /**
     * Counts down the auto-verify window; only onFinish does work, and tick callbacks are ignored.
     */
    private class AutoVerifyTimer extends CountDownTimer {
        private AutoVerifyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // stopTimer releases the wake lock here, but the SMS receiver stays registered, so a
            // matching SMS that arrives later still logs in.
            stopTimer();
            txtAutoVerify.setVisibility(View.GONE);
            pBar.setVisibility(View.GONE);
            txtAutoVerifyFailed.setVisibility(View.VISIBLE);
            llEnter.setVisibility(View.GONE);
            txtResendOTP.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Replaces any running countdown, then holds a partial wake lock with ACQUIRE_CAUSES_WAKEUP so
     * the CPU stays on for the wait.
     */
    private void startTimer() {
        stopTimer();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "My Tag");
        wakeLock.acquire();

        // 1 * 60 * 1000 = 60000 ms in total with a tick every 1000 ms, so onFinish fires about one
        // minute after the OTP request succeeds.
        timer = new AutoVerifyTimer(1 * 60 * 1000, 1 * 1000);
        timer.start();
    }

    /**
     * Releases the lock only if it is held, since releasing an unheld lock throws; finally clears
     * both fields, so a later start or stop begins from nothing.
     */
    private void stopTimer() {
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }

            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            timer = null;
            wakeLock = null;
        }
    }

    /**
     * Accepts exactly 10 characters without checking for digits: "12345" sets the invalid-number
     * error and an empty string sets the blank error. A valid number clears and disables the error
     * even when showError is false.
     */
    private boolean validateNumber(String mobileNumber, boolean showError) {
        if (TextUtils.isEmpty(mobileNumber)) {
            if (showError) {
                tilMobileNumber.setError("Mobile number cannot be blank.");
            }
            return false;
        } else if (mobileNumber.length() == 10) {
            tilMobileNumber.setError(null);
            tilMobileNumber.setErrorEnabled(false);
            return true;
        } else {
            if (showError) {
                tilMobileNumber.setError("Please enter a valid Mobile number.");
            }
            return false;
        }
    }

    /**
     * On failure it shows a toast, moves focus to the checkbox and hides the keypad; no field
     * error is set.
     */
    private boolean validateTermsAgreement() {
        if (cbTerms.isChecked()) {
            return true;
        } else {
            Utils.showToast(mContext, "Please agree to terms and conditions.");
            cbTerms.requestFocus();
            Utils.hideKeypad(SignupActivity.this);
            return false;
        }
    }

    /**
     * Same rules as validateNumber with a length of 4: "1234" passes, while "12" shows the
     * invalid-OTP error.
     */
    private boolean validateOTP(String otp, boolean showError) {
        if (TextUtils.isEmpty(otp)) {
            if (showError) {
                tilOTP.setError("OTP cannot be blank.");
            }
            return false;
        } else if (otp.length() == 4) {
            tilOTP.setError(null);
            tilOTP.setErrorEnabled(false);
            return true;
        } else {
            if (showError) {
                tilOTP.setError("Please enter a valid OTP.");
            }
            return false;
        }
    }

    private class AgreeClick extends ClickableSpan {
        Spannable text;

        private AgreeClick(Spannable text) {
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            cbTerms.setChecked(!cbTerms.isChecked());

            // Moving the selection to index 0 clears the selection left on the span by the tap.
            Selection.setSelection(text, 0);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    private class TermsAndConditionsClick extends ClickableSpan {
        Spannable text;

        private TermsAndConditionsClick(Spannable text) {
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            // Opens the terms page through ACTION_VIEW, which lets the system pick an app to show
            // it.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.freightapp.example/terms-and-condition"));
            startActivity(browserIntent);

            Selection.setSelection(text, 0);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }

    private void setupTerms() {
        // The checkbox's own label is emptied because txtTerms carries the text, split into two
        // differently coloured clickable spans.
        cbTerms.setText("");

        // A transparent highlight hides the colour flash that LinkMovementMethod draws on a tapped
        // span.
        txtTerms.setHighlightColor(Color.TRANSPARENT);
        Spannable mytext = new SpannableString("I agree with ");
        mytext.setSpan(new AgreeClick(mytext), 0, mytext.length(), 0);
        mytext.setSpan(new ForegroundColorSpan(Color.BLACK), 0, mytext.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTerms.setText(mytext);

        Spannable mytext1 = new SpannableString("Terms & Conditions.");
        mytext1.setSpan(new TermsAndConditionsClick(mytext1), 0, mytext1.length(), 0);
        mytext1.setSpan(new ForegroundColorSpan(Color.WHITE), 0, mytext1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTerms.append(mytext1);

        // Without LinkMovementMethod, the ClickableSpans would receive no taps.
        txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
        txtTerms.setSelected(false);
    }
}
