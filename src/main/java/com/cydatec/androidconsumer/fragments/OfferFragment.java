/*
 * Shows the logged-in customer's offers, loaded through an OfferTask and shown in a vertical
 * RecyclerView. onCreateView binds the views, builds the adapter over offersArrayList and starts
 * the first load. The task callbacks then switch between a centred progress bar, the list
 * container and a NoDataView that shows offline, server-error, API-error or empty messages. Each
 * load clears offersArrayList and a successful one refills it. onStop cancels a running task, and
 * onStart reloads when that task is cancelled and the centre spinner is still showing.
 */
package com.cydatec.androidconsumer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cydatec.androidconsumer.adapters.OfferListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Offer;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.OfferTask;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class OfferFragment extends BaseFragment {

    public static final String TAG = "OfferFragment";

    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;

    /**
     * Last task started. It is kept so onStop can cancel it and onStart can check whether it was
     * cancelled.
     */
    OfferTask<ArrayList<Offer>> offerTask;
    @BindView(R.id.rvOffers) RecyclerView rvOffers;
    @BindView(R.id.pbCenter) ProgressBar pbCenter;
    @BindView(R.id.pbFooter) ProgressBar pbFooter;

    @BindView(R.id.flOffersList) FrameLayout flOffersList;
    @BindView(R.id.cNodataOffers) NoDataView cNodataOffers;
    @BindView(R.id.llOffersList) LinearLayout llOffersList;

    /**
     * Created once in initiView and handed to the adapter. Loads clear and refill this same
     * instance, then notify the adapter.
     */
    ArrayList<Offer> offersArrayList;
    OfferListAdapter offerListAdapter;

    /**
     * Attaches an empty argument bundle. The fragment reads no arguments.
     */
    public static OfferFragment newInstance() {

        Bundle bundle = new Bundle();
        OfferFragment fragment = new OfferFragment();
        fragment.setArguments(bundle);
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_offer, null);
        // Binding has to come before initiView, because initiView and the load touch the bound
        // views right away.
        ButterKnife.bind(this, view);
        cydatecApp = (CydatecApp) getActivity().getApplication();
        // initiView must run before getOfferData, because the request reads userPref and fills
        // offersArrayList, both created there.
        initiView();
        getOfferData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when the previous task was cancelled, as onStop does, and the centre
        // spinner is still visible, which means the load never reached a result.
        if (offerTask != null && offerTask.isCancelled()
                && pbCenter.getVisibility() == View.VISIBLE) {
            getOfferData();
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
        // Cancels any outstanding load when the fragment stops. The cancelled flag set here is
        // what onStart checks.
        if (offerTask != null)
            offerTask.cancel(true);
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
     * Sets up the prefs from mContext, the shared list and the adapter. It also points the no-data
     * view's retry button at getOfferData, so a retry repeats the connectivity check before
     * loading.
     */
    private void initiView() {

        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        offersArrayList = new ArrayList<>();

        setList();
        cNodataOffers.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOfferData();
            }
        });

    }

    private void setList() {

        offerListAdapter = new OfferListAdapter(mContext, offersArrayList);
        rvOffers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds 10 dp of vertical space between items. Each onCreateView builds a new RecyclerView,
        // so the decoration is added once per view.
        rvOffers.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvOffers.setAdapter(offerListAdapter);
    }

    /**
     * When offline, no task is started and offerTask keeps its previous value. The list is hidden
     * and the no-data view shows the offline message, whose retry calls back here.
     */
    private void getOfferData() {

        if (WebInterface.isOnline(mContext)) {

            getOffersList();
        } else {
            llOffersList.setVisibility(View.GONE);
            cNodataOffers.setVisibility(View.VISIBLE);
            cNodataOffers.setMessage("No Internet Connection !!!");
        }
    }


    /**
     * Clears the list before the request is sent. The stale items are not shown while loading
     * because onLoadingStarted hides the list container.
     */
    private void getOffersList() {

        offersArrayList.clear();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        // The customer id goes in the request parameters, and the API token is sent as a Bearer
        // Authorization header, both read from UserPref.
        params.put("customer_id", userPref.getUser_id());

        headers.put("Authorization", "Bearer "+userPref.getApi_token());

        // request method code 2
        offerTask = new OfferTask<ArrayList<Offer>>(mContext, 2, params, headers, new APIListener<ArrayList<Offer>>() {

            // The request failed without a usable result, so a generic server message replaces the
            // list.
            @Override
            public void onFail() {

                cNodataOffers.setVisibility(View.VISIBLE);
                llOffersList.setVisibility(View.GONE);
                cNodataOffers.setMessage("Servers Error. Please contact support team.");

            }

            @Override
            public void onError(Result result) {

                cNodataOffers.setVisibility(View.VISIBLE);
                llOffersList.setVisibility(View.GONE);
                cNodataOffers.setMessage(result.getMessages());

            }

            @Override
            public void onSuccess(Result result, ArrayList<Offer> data) {

                // A null list and an empty list are handled the same way, as "no offers". The
                // retry label becomes Refresh, and tapping it runs getOfferData again.
                if (data != null && data.size() > 0){

                    cNodataOffers.setVisibility(View.GONE);
                    llOffersList.setVisibility(View.VISIBLE);

                    // Appends to the list that getOffersList cleared. For example, two successful
                    // loads of 3 offers each leave 3 rows, not 6.
                    offersArrayList.addAll(data);
                    offerListAdapter.notifyDataSetChanged();
                } else {
                    cNodataOffers.setVisibility(View.VISIBLE);
                    llOffersList.setVisibility(View.GONE);
                    cNodataOffers.setMessage("No Offers available.");
                    cNodataOffers.setRetryText("Refresh");
                }

            }
        }) {

            // Hides both the list and the no-data view and shows the spinner. onLoadingFinished
            // only hides the spinner, and the result callbacks decide which of the other two
            // becomes visible.
            @Override
            protected void onLoadingStarted() {
                llOffersList.setVisibility(View.GONE);
                cNodataOffers.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingFinished() {
                pbCenter.setVisibility(View.GONE);
            }
        };

        offerTask.execute();

    }
}
