/*
 * Builds the toolbar, then fills the list once in onCreate. Nothing is fetched or refreshed later,
 * so the rows change only when the string array resource changes.
 */
package com.cydatec.androidconsumer.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.AboutAdapter;

/**
 * Lists the lines of the about_list string array, one row each.
 */
public class AboutActivity extends BaseActivity {

    public static final String TAG = "AboutActivity";

    Toolbar toolbar;
    ListView lvAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lvAbout = (ListView) findViewById(R.id.lvAbout);

        setUpToolbar();
        lvAbout.setAdapter(new AboutAdapter(mContext, getResources().getStringArray(R.array.about_list)));
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.about_activity);
    }

    /**
     * Returns true for every item, so every menu item is consumed here, and only the home arrow
     * closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }
}
