package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cydatec.androidconsumer.R;

/**
 * First screen for a logged-out user; its buttons lead to the login / sign-up choice and to login without OTP.
 */
public class IntroActivity extends BaseActivity {

    public static final String TAG = "IntroActivity";

    Button btnGetStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        btnGetStarted = (Button) findViewById(R.id.btnGetStarted);
        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, LoginSignupActivity.class));
                // Finished, so Back from the login choice leaves the app.
                finish();
            }
        });
        findViewById(R.id.btnLoginWithoutOTP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, LoginWithoutOTPActivity.class));
                finish();
            }
        });
    }
}
