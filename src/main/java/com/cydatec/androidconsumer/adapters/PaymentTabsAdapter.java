/*
 * Supplies the fragments for a payments pager whose page count is set by the constructor.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cydatec.androidconsumer.fragments.OngoingPaymentFragment;
import com.cydatec.androidconsumer.fragments.PastPaymentFragment;

public class PaymentTabsAdapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;

    public PaymentTabsAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 map to a page, and any other position returns null. A new
        // fragment is built on each call, because the state pager may drop a page and ask for it
        // again.
        switch (position) {
            case 0:
                return OngoingPaymentFragment.newInstance();
            case 1:
                return PastPaymentFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
