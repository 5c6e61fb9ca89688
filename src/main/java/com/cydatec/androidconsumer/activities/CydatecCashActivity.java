/*
 * Shows the signed-in user's unlocked wallet balance. onCreate binds the views, sets up the
 * toolbar and calls initView, which loads UserPref and runs the first wallet request. checkWallet
 * sends the user id and bearer token through GetWalletTask: the progress bar shows while it runs,
 * success fills in the balance, and fail or error shows a message and the retry icon. Tapping that
 * icon calls checkWallet again, and tapping the recent-transactions row opens
 * WalletTransactionActivity.
 */
package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.GetWalletTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.util.HashMap;

import org.json.JSONObject;

public class CydatecCashActivity extends BaseActivity {

    public static final String TAG = "CydatecCashActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.txtCydatecWalletUnlocked)
    TextView txtCydatecWalletUnlocked;

    @BindView(R.id.pBar)
    ProgressBar pBar;


    @BindView(R.id.imgRetryWallet)
    ImageView imgRetryWallet;

    @BindView(R.id.llRecentTransaction)
    LinearLayout llRecentTransaction;


    /**
     * Set in initView before the first checkWallet call; checkWallet reads the user id and token
     * from it, so it must never run before initView.
     */
    UserPref userPref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cydatec_cash);
        // Must come before setUpToolbar and initView, because both use bound fields (toolbar, and
        // pBar and the retry icon through the task callbacks).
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

        // Created here rather than per request, so checkWallet and retries share one instance.
        userPref = new UserPref(mContext);
        checkWallet();

    }

    /**
     * Sends the same request again; onLoadingStarted hides the icon, so it comes back only if this
     * attempt also fails.
     */
    @OnClick(R.id.imgRetryWallet)
    public void setImgRetryWallet() {
        checkWallet();
    }

    @OnClick(R.id.llRecentTransaction)
    public void setLlRecentTransaction() {
        startActivity(new Intent(mContext, WalletTransactionActivity.class));
    }

    private void checkWallet() {

        // Rebuilt on every call, so a retry picks up the user id and token UserPref holds at that
        // moment.
        final HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        // For a stored token "abc" the header value becomes "Bearer abc".
        headers.put("Authorization", "Bearer " + userPref.getApi_token());


        new GetWalletTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                // Shown on server failure so the user can start checkWallet again.
                imgRetryWallet.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Result mResult) {
                // Shows the server's own message from the result, unlike onFail's fixed text.
                CommonAlert.showSnackBarNotification(mContext, mResult.getMessages(), "", null);
                imgRetryWallet.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Result mResult, JSONObject response) {

                try {
                    // The view is made visible before the JSON is read. If
                    // "unlocked_wallet_balance" is missing, getString throws, the catch only
                    // prints the trace, and the view stays visible with its old text.
                    txtCydatecWalletUnlocked.setVisibility(View.VISIBLE);
                    txtCydatecWalletUnlocked.setText("\u20B9 " + response.getString("unlocked_wallet_balance"));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }) {

            @Override
            protected void onLoadingStarted() {
                pBar.setVisibility(View.VISIBLE);
                // Hidden at the start of each attempt, so a leftover icon from an earlier failure
                // doesn't stay on screen during loading.
                imgRetryWallet.setVisibility(View.GONE);
            }

            @Override
            protected void onLoadingFinished() {
                // Hides only the progress bar; showing the retry icon is left to onFail and
                // onError.
                pBar.setVisibility(View.GONE);
            }
        }.execute();
    }

    /***
     * Sets up the toolbar
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // The up arrow this enables is delivered as android.R.id.home and handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.cydatec_cash_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home item closes the screen, yet true is returned for every item, so all menu
        // selections count as handled.
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

}
