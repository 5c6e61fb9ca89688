/*
 * Lists a customer's past payments in a RecyclerView, fetched by PaymentsTask with status "past".
 * onCreateView binds the views, creates the list and adapter, and starts the first fetch;
 * swipe-to-refresh and the NoDataView retry button repeat that fetch. The fetch clears the shared
 * paymentsArrayList. The callbacks then either refill it and notify the adapter, or show the
 * NoDataView with a message. onStop cancels the task, and onStart fetches again only when that
 * task is cancelled while the central spinner is still visible.
 */
package com.cydatec.androidconsumer.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.adapters.PastPaymentsAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Payment;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.PaymentsTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WSConnect;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class PastPaymentFragment extends BaseFragment {

    public static final String TAG = "OngoingPaymentFragment";

    @BindView(R.id.flPastPaymentList)
    FrameLayout flPastPaymentList;
    @BindView(R.id.cNodataPastPayment)
    NoDataView cNodataPastPayment;
    @BindView(R.id.llPastPaymentList)
    LinearLayout llPastPaymentList;
    @BindView(R.id.srlPastPaymentList)
    SwipeRefreshLayout srlPastPaymentList;
    @BindView(R.id.rvPastPayment)
    RecyclerView rvPastPayment;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;

    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;

    PastPaymentsAdapter paymentsListAdapter;
    /**
     * The single list handed to PastPaymentsAdapter; getOngoingPaymentData clears it and onSuccess
     * refills it before calling notifyDataSetChanged.
     */
    ArrayList<Payment> paymentsArrayList;
    /**
     * The most recent fetch; onStop cancels it, and onStart checks its state to decide whether to
     * reload.
     */
    PaymentsTask<ArrayList<Payment>> paymentsTask;

    public PastPaymentFragment() {
    }

    public static PastPaymentFragment newInstance() {
        Bundle args = new Bundle();
        PastPaymentFragment fragment = new PastPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past_payment, null);
        ButterKnife.bind(this, view);
        cydatecApp = (CydatecApp) getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);

        // initialistView must run first, because it creates paymentsArrayList, which
        // getOngoingPaymentData clears when online.
        initialistView();
        getOngoingPaymentData();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only if the last task is cancelled and pbCenter still shows, meaning
        // onLoadingFinished has not hidden it. For example, if the user leaves mid-load, onStop
        // cancels the task and the spinner stays up, so onStart fetches again. A load that has
        // finished has already hidden the spinner, so no reload happens.
        if (paymentsTask != null && paymentsTask.isCancelled()
                && pbCenter.getVisibility() == View.VISIBLE) {
            getOngoingPaymentData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Cancels the task whenever one exists, whether or not it is still running; the log lines
        // record that cancel ran and the isCancelled value that results.
        if (paymentsTask != null) {
            Log.d(TAG, "Done");
            paymentsTask.cancel(true);

            Log.d(TAG, String.valueOf(paymentsTask.isCancelled()));
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initialistView() {
        paymentsArrayList = new ArrayList<Payment>();
        setList();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setList() {

        // Retry and swipe-to-refresh both run the full fetch again.
        cNodataPastPayment.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOngoingPaymentData();
            }
        });
        srlPastPaymentList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the swipe spinner at once; pbCenter shows progress instead through
                // onLoadingStarted.
                srlPastPaymentList.setRefreshing(false);
                getOngoingPaymentData();
            }
        });

        paymentsListAdapter = new PastPaymentsAdapter(mContext, paymentsArrayList);

        rvPastPayment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvPastPayment.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvPastPayment.setAdapter(paymentsListAdapter);
    }

    /**
     * When offline, only a snackbar appears and the list is left alone. When online, the list is
     * emptied and a new task replaces paymentsTask before it is executed.
     */
    private void getOngoingPaymentData() {
        if (WSConnect.isNetworkConnected(mContext)) {

            paymentsArrayList.clear();

            //put request params
            HashMap<String, String> mMap = new HashMap<String, String>();
            HashMap<String, String> mHeaders = new HashMap<String, String>();
            // The request form carries customer_id from UserPref and status "past", with no paging
            // fields.
            mMap.put("customer_id", userPref.getUser_id());
            mMap.put("status", "past");
            // The API token stored in UserPref goes out as a bearer token in the Authorization
            // header.
            mHeaders.put("Authorization", "Bearer " + userPref.getApi_token());

            paymentsTask = new PaymentsTask<ArrayList<Payment>>(mContext, 2, mMap, mHeaders, new APIListener<ArrayList<Payment>>() {
                @Override
                public void onFail() {

                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataPastPayment.setVisibility(View.VISIBLE);
                    llPastPaymentList.setVisibility(View.GONE);
                    cNodataPastPayment.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result error) {
                    CommonAlert.showSnackBarNotification(mContext, error.getMessages(), "", null);
                    cNodataPastPayment.setVisibility(View.VISIBLE);
                    llPastPaymentList.setVisibility(View.GONE);
                    cNodataPastPayment.setMessage(error.getMessages());
                }

                @Override
                public void onSuccess(Result res, ArrayList<Payment> response) {

                    // A null or empty response shows "No Payment History available." with a
                    // "Refresh" retry, rather than an error.
                    if (response != null && response.size() > 0) {
                        cNodataPastPayment.setVisibility(View.GONE);
                        llPastPaymentList.setVisibility(View.VISIBLE);

                        // Adds to the list emptied at the start of getOngoingPaymentData, so a
                        // refresh replaces rows instead of duplicating them.
                        paymentsArrayList.addAll(response);
                        paymentsListAdapter.notifyDataSetChanged();
                    } else {
                        cNodataPastPayment.setVisibility(View.VISIBLE);
                        llPastPaymentList.setVisibility(View.GONE);
                        cNodataPastPayment.setMessage("No Payment History available.");
                        cNodataPastPayment.setRetryText("Refresh");
                    }
                }
            }) {

                @Override
                protected void onLoadingStarted() {
                    llPastPaymentList.setVisibility(View.GONE);
                    cNodataPastPayment.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };
            paymentsTask.execute();
        } else {
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }

}
