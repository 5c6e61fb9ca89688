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
import com.cydatec.androidconsumer.adapters.HistoryPartlloadTabsAdapter;

/**
 * Part-load booking history: Confirmed, Ongoing and Completed tabs over HistoryPartlloadTabsAdapter.
 */
public class PartloadFragment extends BaseFragment {

    public static final String TAG = "PartloadFragment";

    @BindView(R.id.tab_partload_history)
    TabLayout tab_partload_history;
    @BindView(R.id.vpagerPartloadHistory)
    ViewPager vpagerPartloadHistory;

    public PartloadFragment() {
        //Required empty constructor
    }

    public static PartloadFragment newInstance() {
        Bundle args = new Bundle();
        PartloadFragment fragment = new PartloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partload, container, false);
        ButterKnife.bind(this, view);
        setPager();
        return view;
    }

    /**
     * The adapter has no page titles, so the tabs come from the layout and the two listeners keep
     * them in step with the pager. The child fragment manager ties the pages to this fragment.
     */
    private void setPager() {
        vpagerPartloadHistory.setAdapter(new HistoryPartlloadTabsAdapter(getChildFragmentManager(), tab_partload_history.getTabCount()));
        vpagerPartloadHistory.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_partload_history));
        tab_partload_history.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpagerPartloadHistory));
    }
}
