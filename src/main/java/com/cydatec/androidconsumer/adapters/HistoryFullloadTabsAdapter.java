/*
 * Supplies the pages of the full-load history pager: confirmed, ongoing and completed bookings.
 * FragmentStatePagerAdapter asks getCount for the number of pages and calls getItem to build a
 * page when it is needed.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cydatec.androidconsumer.fragments.FullloadCompletedFragment;
import com.cydatec.androidconsumer.fragments.FullloadConfirmedFragment;
import com.cydatec.androidconsumer.fragments.FullloadOngoingFragment;

public class HistoryFullloadTabsAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;

    /**
     * The page count comes from the caller and should be at most 3, because only indexes 0 to 2
     * produce a page.
     */
    public HistoryFullloadTabsAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager);
        mNumOfTabs = i;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                // Each call builds a new fragment; the pager keeps the instances it needs and
                // saves the state of pages it drops.
                return FullloadConfirmedFragment.newInstance();
            case 1:
                return FullloadOngoingFragment.newInstance();
            case 2:
                return FullloadCompletedFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
