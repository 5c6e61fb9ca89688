package com.cydatec.androidconsumer.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.CallBackActivity;

/**
 * Support choices: request a callback (CallBackActivity) or call the support number in the dialer.
 * The fragment twin of CallSupportActivity.
 */
public class SupportFragment extends BaseFragment {

    public static final String TAG = "SupportFragment";

    @BindView(R.id.btbRequestCallback)
    Button btbRequestCallback;
    @BindView(R.id.btbCall)
    Button btbCall;

    public SupportFragment() {
        //Required empty constructor
    }

    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        SupportFragment fragment = new SupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btbRequestCallback)
    void setBtbRequestCallback() {
        startActivity(new Intent(mContext, CallBackActivity.class));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    @OnClick(R.id.btbCall)
    void setBtbCall() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_number))));
    }
}
