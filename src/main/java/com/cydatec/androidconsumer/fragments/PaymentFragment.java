package com.cydatec.androidconsumer.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.PaymentTabsAdapter;

/**
 * The customer's payments in two tabs, Ongoing and Past, over PaymentTabsAdapter. The fragment
 * twin of PaymentsTabActivity.
 */
public class PaymentFragment extends BaseFragment {

    public static final String TAG = "PaymentFragment";

    @BindView(R.id.tab_payments)
    TabLayout tab_payments;
    @BindView(R.id.vpPayments)
    ViewPager vpPayments;

    public PaymentFragment() {
        //Required empty constructor
    }

    public static PaymentFragment newInstance() {
        Bundle args = new Bundle();
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        ButterKnife.bind(this, view);
        setPager();
        return view;
    }

    /**
     * The adapter has no page titles, so the tabs come from the layout and the two listeners keep
     * them in step with the pager.
     */
    private void setPager() {
        vpPayments.setAdapter(new PaymentTabsAdapter(getChildFragmentManager(), tab_payments.getTabCount()));
        vpPayments.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_payments));
        tab_payments.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpPayments));
    }
}
