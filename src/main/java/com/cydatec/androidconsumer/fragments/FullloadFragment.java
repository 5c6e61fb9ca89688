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
import com.cydatec.androidconsumer.adapters.HistoryFullloadTabsAdapter;

/**
 * Full-load booking history: Confirmed, Ongoing and Completed tabs over HistoryFullloadTabsAdapter.
 */
public class FullloadFragment extends BaseFragment {

    public static final String TAG = "FullloadFragment";

    @BindView(R.id.tab_fullload_history)
    TabLayout tab_fullload_history;
    @BindView(R.id.vpagerFullloadHistory)
    ViewPager vpagerFullloadHistory;

    public FullloadFragment() {
        //Required empty constructor
    }

    public static FullloadFragment newInstance() {
        Bundle args = new Bundle();
        FullloadFragment fragment = new FullloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fullload, container, false);
        ButterKnife.bind(this, view);
        setPager();
        return view;
    }

    /**
     * The adapter has no page titles, so the tabs come from the layout and the two listeners keep
     * them in step with the pager. The child fragment manager ties the pages to this fragment.
     */
    private void setPager() {
        vpagerFullloadHistory.setAdapter(new HistoryFullloadTabsAdapter(getChildFragmentManager(), tab_fullload_history.getTabCount()));
        vpagerFullloadHistory.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_fullload_history));
        tab_fullload_history.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpagerFullloadHistory));
    }
}
