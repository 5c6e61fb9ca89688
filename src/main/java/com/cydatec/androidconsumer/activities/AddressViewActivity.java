/*
 * Fills four EditTexts once in onCreate from the intent extras and sends nothing back, so anything
 * typed into them is never saved. ButterKnife.bind must run after setContentView, so that the
 * @BindView fields point at this layout's views before the toolbar and text setup use them.
 */
package com.cydatec.androidconsumer.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;

/**
 * Shows the pickup and drop address and pincode of a booking, read-only. String extras:
 * pickup_address, drop_address, pickup_pincode, drop_pincode.
 */
public class AddressViewActivity extends BaseActivity {

    public static final String TAG = "AddressViewActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edtPickupAddress)
    EditText edtPickupAddress;
    @BindView(R.id.edtPickupPincode)
    EditText edtPickupPincode;
    @BindView(R.id.edtDropAddress)
    EditText edtDropAddress;
    @BindView(R.id.edtDropPincode)
    EditText edtDropPincode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_view);
        ButterKnife.bind(this);

        setUpToolbar();
        initView();
    }

    private void initView() {
        // A missing extra gives null, and setText with null leaves the box empty.
        edtPickupAddress.setText(getIntent().getStringExtra("pickup_address"));
        edtPickupPincode.setText(getIntent().getStringExtra("pickup_pincode"));
        edtDropAddress.setText(getIntent().getStringExtra("drop_address"));
        edtDropPincode.setText(getIntent().getStringExtra("drop_pincode"));
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.address_activity);
    }

    /**
     * Returns true for every item; only the home arrow acts, by closing the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }
}
