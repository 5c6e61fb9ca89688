/*
 * Shows a customer's part-load booking history in a RecyclerView, fetched from the server through
 * PartloadBookingHistoryTask. onCreateView binds the views, builds the backing list and adapter in
 * initialistView and setList, then starts the first fetch through getBookingHistoryData. Each
 * fetch empties the shared bookingHistoryArrayList. The listener callbacks then either refill it
 * and notify the adapter, or hide the list behind the NoDataView with a message. onStop cancels a
 * running fetch and sets reloadOnStart, so that onStart repeats the request when the fragment is
 * started again. Pull-to-refresh and the NoDataView retry button call the same fetch method.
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
import com.cydatec.androidconsumer.adapters.BookingHistoryPartloadAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.BookingHistory;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.PartloadBookingHistoryTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WSConnect;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class PartloadRejectedFragment extends BaseFragment {

    public static final String TAG = "PartloadRejectedFragmen";

    @BindView(R.id.flPartloadRejectedList)
    FrameLayout flPartloadRejectedList;
    @BindView(R.id.cNodataPartloadRejected)
    NoDataView cNodataPartloadRejected;
    @BindView(R.id.llPartloadRejectedList)
    LinearLayout llPartloadRejectedList;
    @BindView(R.id.srlPartloadRejectedList)
    SwipeRefreshLayout srlPartloadRejectedList;
    @BindView(R.id.rvPartloadRejected)
    RecyclerView rvPartloadRejected;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;

    /**
     * Nothing in this class changes startIndex or endIndex, so each fetch asks for page_index "0"
     * with page_size "50"; endIndex is sent as a page size, not as a last position.
     */
    int startIndex = 0, endIndex = 50;

    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;

    BookingHistoryPartloadAdapter bookingHistoryListAdapter;
    /**
     * The one list instance handed to the adapter in setList; the fetch clears it and onSuccess
     * refills it before calling notifyDataSetChanged, so it must exist before any fetch runs.
     */
    ArrayList<BookingHistory> bookingHistoryArrayList;
    /**
     * The last fetch that was started, kept so that onStop can cancel it.
     */
    PartloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;
    /**
     * Set by onStop only when it cancels a fetch, and cleared at the start of each
     * getBookingHistoryData call, so onStart reloads at most once per cancelled fetch.
     */
    boolean reloadOnStart;

    public PartloadRejectedFragment() {
    }

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static PartloadRejectedFragment newInstance() {
        Bundle args = new Bundle();
        PartloadRejectedFragment fragment = new PartloadRejectedFragment();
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
        // With a null parent the root element's layout_* attributes are not applied; the view is
        // returned for the fragment framework to attach.
        View view = inflater.inflate(R.layout.fragment_partload_rejected, null);
        // Binding must come before initialistView, because setList calls methods on
        // cNodataPartloadRejected, srlPartloadRejectedList and rvPartloadRejected.
        ButterKnife.bind(this, view);
        cydatecApp = (CydatecApp) getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);

        // Order matters: initialistView creates bookingHistoryArrayList, and getBookingHistoryData
        // clears it when online, so calling the fetch first would hit a null list.
        initialistView();
        getBookingHistoryData(startIndex, endIndex);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // True only after onStop cancelled a fetch; on the first start it is false, because the
        // default is false and onCreateView has already launched the initial fetch.
        if (reloadOnStart)
            getBookingHistoryData(startIndex, endIndex);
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
        // The flag is raised only when cancel returns true, so a task that cancel reports it could
        // not stop does not lead to a reload.
        if (bookingHistoryTask != null && bookingHistoryTask.cancel(true))
            reloadOnStart = true;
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
     * Creates the backing list before setList passes it to the adapter; otherwise the adapter
     * would receive null.
     */
    private void initialistView() {
        bookingHistoryArrayList = new ArrayList<BookingHistory>();
        setList();
    }

    /**
     * Wires the retry button and swipe gesture to a reload of the first page, then attaches the
     * adapter with a vertical LinearLayoutManager and 10 dp item spacing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void setList() {

        cNodataPartloadRejected.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBookingHistoryData(startIndex, endIndex);
            }
        });
        srlPartloadRejectedList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the swipe spinner at once; load progress is shown instead by pbCenter in
                // onLoadingStarted.
                srlPartloadRejectedList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        // The adapter receives bookingHistoryArrayList, the same instance that
        // getBookingHistoryData clears and onSuccess fills.
        bookingHistoryListAdapter = new BookingHistoryPartloadAdapter(mContext, 1, bookingHistoryArrayList);
        bookingHistoryListAdapter.setLoadMoreListener(new BookingHistoryPartloadAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                rvPartloadRejected.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
        rvPartloadRejected.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvPartloadRejected.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvPartloadRejected.setAdapter(bookingHistoryListAdapter);
    }

    /**
     * Reloads one page. It resets reloadOnStart first, even when offline, so a pending reload set
     * by onStop is dropped if the network check fails. When offline, only a snackbar appears and
     * the list and views are left as they were.
     */
    private void getBookingHistoryData(int start, int end) {
        reloadOnStart = false;
        if (WSConnect.isNetworkConnected(mContext)) {

            // Cleared here and refilled only in onSuccess, so repeated refreshes replace the rows
            // instead of appending to them; onLoadingStarted hides the list while it is empty.
            bookingHistoryArrayList.clear();

            //put request params
            HashMap<String, String> mMap = new HashMap<String, String>();
            HashMap<String, String> mHeaders = new HashMap<String, String>();
            // With the default fields, the form sent is customer_id from UserPref, category_id
            // "4", page_index "0" and page_size "50".
            mMap.put("customer_id", userPref.getUser_id());
            mMap.put("category_id", "4");
            mMap.put("page_index", String.valueOf(start));
            mMap.put("page_size", String.valueOf(end));
            // The API token stored in UserPref goes out as a bearer token in the Authorization
            // header.
            mHeaders.put("Authorization", "Bearer " + userPref.getApi_token());

            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, mMap, mHeaders, new APIListener<ArrayList<BookingHistory>>() {
                // Handles a failure that carries no server Result: the same fixed text goes to the
                // snackbar and to the NoDataView, and the list container is hidden.
                @Override
                public void onFail() {

                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataPartloadRejected.setVisibility(View.VISIBLE);
                    llPartloadRejectedList.setVisibility(View.GONE);
                    cNodataPartloadRejected.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result error) {
                    CommonAlert.showSnackBarNotification(mContext, error.getMessages(), "", null);
                    cNodataPartloadRejected.setVisibility(View.VISIBLE);
                    llPartloadRejectedList.setVisibility(View.GONE);
                    cNodataPartloadRejected.setMessage(error.getMessages());
                }

                @Override
                public void onSuccess(Result res, ArrayList<BookingHistory> response) {

                    // A null or empty response is treated as "no history", not as an error; the
                    // NoDataView then offers a "Refresh" retry that calls getBookingHistoryData
                    // again.
                    if (response != null && response.size() > 0) {
                        cNodataPartloadRejected.setVisibility(View.GONE);
                        llPartloadRejectedList.setVisibility(View.VISIBLE);

                        // Adds to the list emptied at the start of this fetch, so the rows shown
                        // are the ones from this response.
                        bookingHistoryArrayList.addAll(response);
                        bookingHistoryListAdapter.notifyDataSetChanged();
                    } else {
                        cNodataPartloadRejected.setVisibility(View.VISIBLE);
                        llPartloadRejectedList.setVisibility(View.GONE);
                        cNodataPartloadRejected.setMessage("No Booking History available.");
                        cNodataPartloadRejected.setRetryText("Refresh");
                    }
                }
            }) {

                @Override
                protected void onLoadingStarted() {
                    llPartloadRejectedList.setVisibility(View.GONE);
                    cNodataPartloadRejected.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };
            bookingHistoryTask.execute();
        } else {
            // In the offline case no request is made, and neither the list nor the NoDataView
            // changes.
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }

    private void loadMoreBookingAllList(int start, int end) {
        if (WSConnect.isNetworkConnected(mContext)) {
            //put request params
            HashMap<String, String> mMap = new HashMap<String, String>();

            mMap.put("customer_id", userPref.getUser_id());
            mMap.put("category_id", "4");
            mMap.put("page_index", String.valueOf(start));
            mMap.put("page_size", String.valueOf(end));

            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, mMap, null, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onFail() {

                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataPartloadRejected.setVisibility(View.VISIBLE);
                    llPartloadRejectedList.setVisibility(View.GONE);
                    cNodataPartloadRejected.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result error) {
                    CommonAlert.showSnackBarNotification(mContext, error.getMessages(), "", null);
                    cNodataPartloadRejected.setVisibility(View.VISIBLE);
                    llPartloadRejectedList.setVisibility(View.GONE);
                    cNodataPartloadRejected.setMessage(error.getMessages());
                }

                @Override
                public void onSuccess(Result res, ArrayList<BookingHistory> response) {

                    if (response != null && response.size() > 0) {
                        cNodataPartloadRejected.setVisibility(View.GONE);
                        llPartloadRejectedList.setVisibility(View.VISIBLE);

                        bookingHistoryArrayList.clear();
                        bookingHistoryArrayList.addAll(response);
                        bookingHistoryListAdapter.notifyDataSetChanged();
                    } else {
                        bookingHistoryListAdapter.setMoreDataAvailable(false);
                        bookingHistoryListAdapter.notifyDataChanged();
                        cNodataPartloadRejected.setVisibility(View.VISIBLE);
                        llPartloadRejectedList.setVisibility(View.GONE);
                        cNodataPartloadRejected.setMessage("No Booking History available.");
                        cNodataPartloadRejected.setRetryText("Refresh");
                    }
                }
            }) {

                @Override
                protected void onLoadingStarted() {
                    llPartloadRejectedList.setVisibility(View.GONE);
                    cNodataPartloadRejected.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };
            bookingHistoryTask.execute();
        } else {
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }
}
