/*
 * Shows the signed-in customer's ongoing payments in a vertical list fetched from the server by a
 * PaymentsTask. onCreateView binds the views, builds the list and adapter, then starts the first
 * fetch. Retry, swipe-to-refresh and onStart all reuse getOngoingPaymentData. The fragment keeps
 * one ArrayList that the adapter also holds, so each fetch empties it and a successful one refills
 * it and notifies the adapter. The current task is kept in a field so onStop can cancel it and
 * onStart can restart a load that was cut short.
 */
package com.cydatec.androidconsumer.fragments;

import android.annotation.SuppressLint;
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
import com.cydatec.androidconsumer.adapters.OngoingPaymentsAdapter;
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

public class OngoingPaymentFragment extends BaseFragment {

    /**
     * Tag for the Log calls in onStop.
     */
    public static final String TAG = "OngoingPaymentFragment";

    @BindView(R.id.flOngoingPaymentList)
    FrameLayout flOngoingPaymentList;
    @BindView(R.id.cNodataOngoingPayment)
    NoDataView cNodataOngoingPayment;
    @BindView(R.id.llOngoingPaymentList)
    LinearLayout llOngoingPaymentList;
    @BindView(R.id.srlOngoingPaymentList)
    SwipeRefreshLayout srlOngoingPaymentList;
    @BindView(R.id.rvOngoingPayment)
    RecyclerView rvOngoingPayment;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;

    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;
    /**
     * Backing list shared by reference with paymentsListAdapter, so it is changed in place
     * (clear/addAll) and never reassigned after initialistView.
     */
    ArrayList<Payment> paymentsArrayList;
    OngoingPaymentsAdapter paymentsListAdapter;
    /**
     * Most recent request; replaced on every fetch, cancelled in onStop and checked in onStart.
     */
    PaymentsTask<ArrayList<Payment>> paymentsTask;

    public OngoingPaymentFragment() {
    }

    /**
     * The arguments bundle is empty and nothing in this fragment reads from it.
     */
    public static OngoingPaymentFragment newInstance() {
        Bundle args = new Bundle();
        OngoingPaymentFragment fragment = new OngoingPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lifecycle Methods
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied; ButterKnife
        // then fills the @BindView fields from this view.
        View view = inflater.inflate(R.layout.fragment_ongoing_payment, null);
        ButterKnife.bind(this, view);

        cydatecApp = (CydatecApp) getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);

        // Must run before the fetch, because getOngoingPaymentData clears paymentsArrayList and
        // its callbacks use the adapter and listeners set up here.
        initialistView();
        getOngoingPaymentData();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts a load only if the last task was cancelled, as onStop does, while pbCenter,
        // shown by onLoadingStarted and hidden by onLoadingFinished, is still visible. On the
        // first start the task created in onCreateView is not cancelled, so no second request is
        // sent.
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
        // Cancels any pending request when the fragment stops; the second log records what
        // isCancelled reports afterwards.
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


    /**
     * Init Method
     */
    private void initialistView() {
        paymentsArrayList = new ArrayList<>();
        setList();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setList() {

        // The retry button of the no-data view reruns the same fetch.
        cNodataOngoingPayment.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOngoingPaymentData();
            }
        });

        srlOngoingPaymentList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the swipe spinner at once; progress is shown by pbCenter through
                // onLoadingStarted instead.
                srlOngoingPaymentList.setRefreshing(false);
                getOngoingPaymentData();
            }
        });

        // The adapter gets this same list instance, so filling paymentsArrayList and calling
        // notifyDataSetChanged updates the rows.
        paymentsListAdapter = new OngoingPaymentsAdapter(mContext, paymentsArrayList);

        rvOngoingPayment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Converts 10 dp to pixels for the gap between rows.
        rvOngoingPayment.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvOngoingPayment.setAdapter(paymentsListAdapter);
    }

    /**
     * Server Call Related Methods
     */
    @SuppressLint("StaticFieldLeak")
    private void getOngoingPaymentData() {
        if (WSConnect.isNetworkConnected(mContext)) {
            // Emptied before each request so a successful response replaces the rows rather than
            // appending. When offline, nothing is cleared.
            paymentsArrayList.clear();
            HashMap<String, String> paramsMap = new HashMap<>();
            HashMap<String, String> headerParams = new HashMap<>();
            // Asks for this customer's payments with status "ongoing". The API token is sent as a
            // Bearer Authorization header.
            paramsMap.put("customer_id", userPref.getUser_id());
            paramsMap.put("status", "ongoing");
            headerParams.put("Authorization", "Bearer " + userPref.getApi_token());
            paymentsTask = new PaymentsTask<ArrayList<Payment>>(mContext, 2, paramsMap, headerParams, new APIListener<ArrayList<Payment>>() {
                @Override
                public void onFail() {
                    // Request failed: shows a snackbar and the same text in the no-data view,
                    // which takes the list's place.
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataOngoingPayment.setVisibility(View.VISIBLE);
                    llOngoingPaymentList.setVisibility(View.GONE);
                    cNodataOngoingPayment.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    // The server's own message is shown both in the snackbar and in the no-data
                    // view.
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataOngoingPayment.setVisibility(View.VISIBLE);
                    llOngoingPaymentList.setVisibility(View.GONE);
                    cNodataOngoingPayment.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, ArrayList<Payment> paymentArrayList) {
                    // A null list and an empty list both count as no data. Only a non-empty result
                    // makes the list visible.
                    if (paymentArrayList != null && paymentArrayList.size() > 0) {
                        cNodataOngoingPayment.setVisibility(View.GONE);
                        llOngoingPaymentList.setVisibility(View.VISIBLE);
                        paymentsArrayList.addAll(paymentArrayList);
                        paymentsListAdapter.notifyDataSetChanged();
                    } else {
                        cNodataOngoingPayment.setVisibility(View.VISIBLE);
                        llOngoingPaymentList.setVisibility(View.GONE);
                        cNodataOngoingPayment.setMessage("No Payment History available.");
                        // With no payments, the retry button becomes a "Refresh" button that calls
                        // the same fetch.
                        cNodataOngoingPayment.setRetryText("Refresh");
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    // Hides both the list and the no-data view while pbCenter spins; the callbacks
                    // above then show one of them.
                    llOngoingPaymentList.setVisibility(View.GONE);
                    cNodataOngoingPayment.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };
            paymentsTask.execute();
        } else {
            // Offline: only a snackbar is shown, and the current list and views stay as they were.
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }
}
