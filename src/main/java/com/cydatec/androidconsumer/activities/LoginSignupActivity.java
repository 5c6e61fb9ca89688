/*
 * Entry screen offering login or sign-up. On create it binds both buttons. On API M and later it
 * asks for every missing SMS and storage permission in one request. It then logs an App Launched
 * event to Flurry and runs DbUtils.systemUpgrade. Each button only starts LoginActivity or
 * SignupActivity and leaves this screen on the back stack.
 */
package com.cydatec.androidconsumer.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.db.DbUtils;

public class LoginSignupActivity extends BaseActivity {
    public static final String TAG = "LoginSignupActivity";
    public static final int MY_PERMISSIONS_REQUEST_RECEIVE_SMS = 111;
    public static final int MY_PERMISSIONS_REQUEST_READ_SMS = 112;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 113;

    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnSignUp)
    Button btnSignUp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_signup);
        ButterKnife.bind(this);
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

    /**
     * One request for every permission not yet granted, under the RECEIVE_SMS code: a request sent
     * while another is pending is cancelled with empty results.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionM() {
        // Names are collected in check order. On a fresh install the array is RECEIVE_SMS,
        // READ_SMS, WRITE_EXTERNAL_STORAGE, and grantResults follows the same order.
        List<String> missing = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.RECEIVE_SMS);
        }
        if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.READ_SMS);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Nothing is requested when all three are granted, so onRequestPermissionsResult is not
        // called.
        if (!missing.isEmpty()) {
            try {
                requestPermissions(missing.toArray(new String[0]), MY_PERMISSIONS_REQUEST_RECEIVE_SMS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each case reads grantResults[0], the result for the first permission in the request, for
     * example RECEIVE_SMS when all three were asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Cases fall through with no break, so a RECEIVE_SMS result also runs the READ_SMS and
        // storage checks. A denial is logged; the user is not asked again.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECEIVE_SMS:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Permission denied");
                }
            case MY_PERMISSIONS_REQUEST_READ_SMS:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Permission denied");
                }
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "Permission denied");
                }
                break;
        }
    }

    /**
     * Runs on every onCreate, so recreating the activity asks again for any still-missing
     * permissions and logs the launch event again.
     */
    private void initView() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionM();
        }
        FlurryAgent.logEvent("App Launched");
        DbUtils.systemUpgrade(this);
    }


    /**
     * Started without finish(), so Back from LoginActivity returns here until a successful login
     * clears the task.
     */
    @OnClick({R.id.btnLogin})
    public void setBtnLogin() {
        startActivity(new Intent(mContext, LoginActivity.class));
    }


    @OnClick({R.id.btnSignUp})
    public void setBtnSignUp() {
        startActivity(new Intent(mContext, SignupActivity.class));
    }

}
