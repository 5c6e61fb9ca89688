package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.adapters.HistoryTabsAdapter;
import com.cydatec.androidconsumer.api.models.VehicleList;
import com.cydatec.androidconsumer.fragments.BaseFragment;
import com.cydatec.androidconsumer.fragments.HomeFragment;
import com.cydatec.androidconsumer.fragments.OfferFragment;
import com.cydatec.androidconsumer.fragments.PaymentFragment;
import com.cydatec.androidconsumer.fragments.ProfileFragment;
import com.cydatec.androidconsumer.fragments.SupportFragment;

import java.util.ArrayList;

/**
 * The main screen: a toolbar and a tab bar over a pager of the home, booking history, offers,
 * payments, support and profile pages.
 */
public class HomeActivity extends BaseActivity {

    public static final String TAG = "HomeActivity";

    Toolbar toolbar;
    TabLayout tabHome;
    ViewPager vpHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabHome = (TabLayout) findViewById(R.id.tabHome);
        vpHome = (ViewPager) findViewById(R.id.vpHome);

        setSupportActionBar(toolbar);
        setPager();
    }

    /**
     * The tabs come from the layout in the same order as the pages of HomeTabsAdapter; the two
     * listeners keep the tab bar and the pager on the same page.
     */
    private void setPager() {
        vpHome.setAdapter(new HomeTabsAdapter(getSupportFragmentManager(), tabHome.getTabCount()));
        vpHome.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabHome));
        tabHome.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpHome));
    }

    /**
     * The vehicle list lives in CydatecApp, where SplashActivity stores it; null until it has been
     * loaded.
     */
    public ArrayList<VehicleList> getVehicleListArrayList() {
        return ((CydatecApp) getApplication()).getVehicleTypeArrayList();
    }

    public void setVehicleListArrayList(ArrayList<VehicleList> vehicleListArrayList) {
        ((CydatecApp) getApplication()).setVehicleTypeArrayList(vehicleListArrayList);
    }

    /**
     * super hands the results of activities started by the hosted fragments back to those
     * fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pages of the main pager, in the order of the tabs in activity_home.
     */
    private static class HomeTabsAdapter extends FragmentStatePagerAdapter {
        private int mNumOfTabs;

        private HomeTabsAdapter(FragmentManager fragmentManager, int numOfTabs) {
            super(fragmentManager);
            mNumOfTabs = numOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return HomeFragment.newInstance();
                case 1:
                    return HistoryFragment.newInstance();
                case 2:
                    return OfferFragment.newInstance();
                case 3:
                    return PaymentFragment.newInstance();
                case 4:
                    return SupportFragment.newInstance();
                case 5:
                    return ProfileFragment.newInstance();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    /**
     * The booking history page: full-load and part-load tabs over the pages of HistoryTabsAdapter.
     * Public and static so the pager can re-create it.
     */
    public static class HistoryFragment extends BaseFragment {

        public static HistoryFragment newInstance() {
            Bundle args = new Bundle();
            HistoryFragment fragment = new HistoryFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_history, container, false);
            TabLayout tabHistory = (TabLayout) view.findViewById(R.id.tabHistory);
            ViewPager vpHistory = (ViewPager) view.findViewById(R.id.vpHistory);

            // Child fragment manager, so the pages live and die with this page.
            vpHistory.setAdapter(new HistoryTabsAdapter(getChildFragmentManager(), tabHistory.getTabCount()));
            vpHistory.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabHistory));
            tabHistory.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpHistory));
            return view;
        }
    }
}
