package com.cydatec.androidconsumer.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.PaymentTabsAdapter;

/**
 * The customer's payments in two tabs, Ongoing and Past, over PaymentTabsAdapter.
 */
public class PaymentsTabActivity extends BaseActivity {

    public static final String TAG = "PaymentsTabActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_payments)
    TabLayout tab_payments;
    @BindView(R.id.vpPayments)
    ViewPager vpPayments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments_tab);
        ButterKnife.bind(this);

        setUpToolbar();
        setPager();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.payments_tab_activity);
    }

    /**
     * The adapter has no page titles, so the tabs come from the layout and the two listeners keep
     * them in step with the pager.
     */
    private void setPager() {
        vpPayments.setAdapter(new PaymentTabsAdapter(getSupportFragmentManager(), tab_payments.getTabCount()));
        vpPayments.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_payments));
        tab_payments.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpPayments));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }
}
