/*
 * Offers two support actions, each wired to its button by a ButterKnife @OnClick method: one
 * starts CallBackActivity, the other passes the support number to the dialer. ButterKnife.bind in
 * onCreate connects both handlers and the bound views, so it must stay after setContentView.
 */
package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydatec.androidconsumer.R;

/**
 * Support choices: request a callback (CallBackActivity) or call the support number in the dialer.
 */
public class CallSupportActivity extends BaseActivity {

    public static final String TAG = "CallSupportActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btbRequestCallback)
    Button btbRequestCallback;
    @BindView(R.id.btbCall)
    Button btbCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_support);
        ButterKnife.bind(this);

        setUpToolbar();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.call_support_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

    /**
     * Starts CallBackActivity on top of this screen without finishing it, so pressing back returns
     * here.
     */
    @OnClick(R.id.btbRequestCallback)
    void setBtbRequestCallback() {
        startActivity(new Intent(mContext, CallBackActivity.class));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call, so no CALL_PHONE
     * permission is needed.
     */
    @OnClick(R.id.btbCall)
    void setBtbCall() {
        // The number comes from the support_number string resource. The tel: prefix makes
        // ACTION_DIAL open the dialer with that number filled in.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_number))));
    }
}
