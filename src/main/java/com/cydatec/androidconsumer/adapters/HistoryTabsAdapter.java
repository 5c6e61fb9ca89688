/*
 * Supplies the two top-level history pages, full-load and part-load, to a
 * FragmentStatePagerAdapter that asks getCount for the page count and getItem for each page.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cydatec.androidconsumer.fragments.FullloadFragment;
import com.cydatec.androidconsumer.fragments.PartloadFragment;

public class HistoryTabsAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;

    /**
     * The page count should be at most 2, because only indexes 0 and 1 produce a page.
     */
    public HistoryTabsAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager);
        mNumOfTabs = i;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                // A new fragment is built on each call; the pager keeps the instances it needs.
                return FullloadFragment.newInstance();
            case 1:
                return PartloadFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
