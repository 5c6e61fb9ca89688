/*
 * Supplies the pages of the part-load history pager: confirmed, ongoing and completed bookings.
 * FragmentStatePagerAdapter asks getCount for the number of pages and calls getItem to build a
 * page when it is needed.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cydatec.androidconsumer.fragments.PartloadCompletedFragment;
import com.cydatec.androidconsumer.fragments.PartloadConfirmedFragment;
import com.cydatec.androidconsumer.fragments.PartloadOngoingFragment;

public class HistoryPartlloadTabsAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;

    /**
     * The page count comes from the caller and should be at most 3, because only indexes 0 to 2
     * produce a page.
     */
    public HistoryPartlloadTabsAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager);
        mNumOfTabs = i;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                // Each call builds a new fragment; the pager keeps the instances it needs and
                // saves the state of pages it drops.
                return PartloadConfirmedFragment.newInstance();
            case 1:
                return PartloadOngoingFragment.newInstance();
            case 2:
                return PartloadCompletedFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
