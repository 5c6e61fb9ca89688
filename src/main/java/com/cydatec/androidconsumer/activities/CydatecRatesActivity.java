/*
 * Only sets the layout and a toolbar with a back arrow and title; it loads no data and reads no
 * extras.
 */
package com.cydatec.androidconsumer.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.cydatec.androidconsumer.R;

/**
 * A static page about how rates are worked out; the text is in the layout.
 */
public class CydatecRatesActivity extends BaseActivity {

    public static final String TAG = "CydatecRatesActivity";

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cydatec_rates);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setUpToolbar();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.cydatec_rates_activity);
    }

    /**
     * Returns true for every item; the home arrow is the only one that acts, by closing the
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }
}
