/*
 * Shows a server-fetched list of booking history entries in a pull-to-refresh RecyclerView, with a
 * central progress bar while loading and a NoDataView for empty results, errors and failures.
 * getBookingHistoryData reads the user id and API token from UserPref, runs a
 * FullloadBookingHistoryTask, and its listener fills the shared bookingHistoryArrayList that the
 * adapter renders. onCreateView must bind views, create the prefs and run initialistView before
 * the first load, because the request and its callbacks use all three. The loadPending and
 * reloadOnStart flags let a load that onStop cancels restart in the next onStart.
 */
package com.cydatec.androidconsumer.fragments;

import android.annotation.TargetApi;
import android.content.Context;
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
import com.cydatec.androidconsumer.adapters.BookingHistoryFullloadAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.BookingHistory;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.FullloadBookingHistoryTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WSConnect;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class FullloadCancelledFragment extends BaseFragment {

    /**
     * This tag is 23 characters long, the longest tag Log.isLoggable accepted before API 26.
     */
    public static final String TAG = "FullloadCancelledFragme";

    /**
     * ButterKnife.bind in onCreateView injects these through
     * FullloadCancelledFragment_ViewBinding, so they are null before that call and after unbind.
     */
    @BindView(R.id.flFullloadCancelledList)
    FrameLayout flFullloadCancelledList;

    /**
     * This view takes the list's place for empty, error and failure results, and its retry button
     * starts a fresh load.
     */
    @BindView(R.id.cNodataFullloadCancelled)
    NoDataView cNodataFullloadCancelled;
    /**
     * After every response this container's visibility is the opposite of
     * cNodataFullloadCancelled's, and it stays hidden while a load runs.
     */
    @BindView(R.id.llFullloadCancelledList)
    LinearLayout llFullloadCancelledList;
    @BindView(R.id.srlFullloadCancelledList)
    SwipeRefreshLayout srlFullloadCancelledList;
    @BindView(R.id.rvFullloadCancelled)
    RecyclerView rvFullloadCancelled;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    /**
     * This bar is visible from the task's onLoadingStarted until its onLoadingFinished.
     */
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;
    /**
     * These are created in onCreateView, and userPref supplies the customer_id argument and the
     * bearer token.
     */
    AppPref appPref;
    UserPref userPref;
    CydatecApp cydatecApp;

    /**
     * These are sent as page_index and page_size and are never reassigned, so every load here asks
     * for index 0 with size 50.
     */
    int startIndex = 0;
    int endIndex = 50;
    /**
     * The adapter holds this same list instance, so the loaders mutate the list and then notify
     * the adapter instead of handing it a new list.
     */
    BookingHistoryFullloadAdapter bookingHistoryFullloadAdapter;
    ArrayList<BookingHistory> bookingHistoryArrayList;
    /**
     * Each load overwrites this with the most recently started task, which is the one that onStop
     * cancels.
     */
    FullloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;
    /**
     * This is true from the start of a getBookingHistoryData request until any one of its three
     * callbacks runs.
     */
    boolean loadPending;
    /**
     * This is set from loadPending in onStop and consumed once in onStart.
     */
    boolean reloadOnStart;

    /**
     * The arguments bundle is empty, so no state reaches the fragment through it.
     */
    public static FullloadCancelledFragment newInstance() {
        Bundle args = new Bundle();
        FullloadCancelledFragment fragment = new FullloadCancelledFragment();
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
        // The order matters: views are bound before initialistView wires them, and the prefs exist
        // before getBookingHistoryData reads userPref.
        View view = inflater.inflate(R.layout.fragment_fullload_cancelled, null);
        ButterKnife.bind(this, view);
        cydatecApp = (CydatecApp) getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        initialistView();
        // Resetting the flag keeps the onStart that follows creation from firing a second load,
        // since the load starts directly on the next line.
        reloadOnStart = false;
        getBookingHistoryData(startIndex, endIndex);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This restarts only a load that onStop cut off mid-request, and it clears the flag so a
        // later start does not repeat the load.
        if (reloadOnStart) {
            reloadOnStart = false;
            pbCenter.setVisibility(View.GONE);
            getBookingHistoryData(startIndex, endIndex);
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
        // For example, if the view stops while a request is in flight, loadPending is true, so
        // reloadOnStart becomes true and the next onStart reloads. If the view stops after a
        // callback has run, loadPending is false and no reload happens.
        if (bookingHistoryTask != null) {
            Log.d(TAG, "Doen");
            reloadOnStart = loadPending;
            bookingHistoryTask.cancel(true);
            Log.d(TAG, String.valueOf(bookingHistoryTask.isCancelled()));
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
     * The list must exist before setList, because the adapter is constructed around this instance.
     */
    private void initialistView() {
        bookingHistoryArrayList = new ArrayList<>();
        setList();
    }

    @TargetApi(23)
    private void setList() {
        // Retry and pull-to-refresh both reload the same first page.
        cNodataFullloadCancelled.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        srlFullloadCancelledList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is dismissed at once because pbCenter shows the progress of
                // the load that follows.
                srlFullloadCancelledList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        bookingHistoryFullloadAdapter = new BookingHistoryFullloadAdapter(mContext, 2, bookingHistoryArrayList);
        bookingHistoryFullloadAdapter.setLoadMoreListener(new BookingHistoryFullloadAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                rvFullloadCancelled.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // This is a vertical, non-reversed list with 10dp of spacing between items, converted to
        // pixels by Utils.dpToPx.
        rvFullloadCancelled.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvFullloadCancelled.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvFullloadCancelled.setAdapter(bookingHistoryFullloadAdapter);
    }

    /**
     * Clears the list before sending the request, but the adapter is only notified in onSuccess,
     * and meanwhile onLoadingStarted hides the list. When offline, only a snackbar is shown, and
     * the list, loadPending and the views stay as they were.
     */
    private void getBookingHistoryData(int startIndex, int endIndex) {
        if (WSConnect.isNetworkConnected(mContext)) {
            bookingHistoryArrayList.clear();
            loadPending = true;
            HashMap<String, String> args = new HashMap<>();
            HashMap<String, String> headers = new HashMap<>();
            args.put("customer_id", userPref.getUser_id());
            args.put("category_id", "3");
            args.put("page_index", String.valueOf(startIndex));
            args.put("page_size", String.valueOf(endIndex));
            // The token is sent as a bearer Authorization header.
            headers.put("Authorization", "Bearer " + userPref.getApi_token());
            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, args, headers, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> bookingHistory) {
                    // Every callback clears loadPending first, so a stop after any response does
                    // not trigger a reload.
                    loadPending = false;
                    // A null or empty response shows the no-data view with a Refresh retry label
                    // instead of an empty list.
                    if (bookingHistory != null && bookingHistory.size() > 0) {
                        cNodataFullloadCancelled.setVisibility(View.GONE);
                        llFullloadCancelledList.setVisibility(View.VISIBLE);
                        bookingHistoryArrayList.addAll(bookingHistory);
                        bookingHistoryFullloadAdapter.notifyDataSetChanged();
                    } else {
                        cNodataFullloadCancelled.setVisibility(View.VISIBLE);
                        llFullloadCancelledList.setVisibility(View.GONE);
                        cNodataFullloadCancelled.setMessage("No Booking History available.");
                        cNodataFullloadCancelled.setRetryText("Refresh");
                    }
                }

                @Override
                public void onError(Result result) {
                    loadPending = false;
                    // The server's message from Result appears both in the snackbar and in the
                    // no-data view.
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataFullloadCancelled.setVisibility(View.VISIBLE);
                    llFullloadCancelledList.setVisibility(View.GONE);
                    cNodataFullloadCancelled.setMessage(result.getMessages());
                }

                @Override
                public void onFail() {
                    loadPending = false;
                    // This branch covers a request that produced no usable Result, so a fixed
                    // message is shown in both places.
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataFullloadCancelled.setVisibility(View.VISIBLE);
                    llFullloadCancelledList.setVisibility(View.GONE);
                    cNodataFullloadCancelled.setMessage("Servers Error. Please contact support team.");
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    // Both the list and the no-data view are hidden so that only pbCenter is
                    // visible during the request.
                    llFullloadCancelledList.setVisibility(View.GONE);
                    cNodataFullloadCancelled.setVisibility(View.GONE);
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

    /**
     * Sends the same arguments as getBookingHistoryData but neither clears the list up front nor
     * touches loadPending. A successful response replaces the list contents in onSuccess rather
     * than appending to them.
     */
    private void loadMoreBookingAllList(int startIndex, int endIndex) {
        if (WSConnect.isNetworkConnected(mContext)) {
            HashMap<String, String> args = new HashMap<>();
            args.put("customer_id", userPref.getUser_id());
            args.put("category_id", "3");
            args.put("page_index", String.valueOf(startIndex));
            args.put("page_size", String.valueOf(endIndex));
            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, args, null, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> bookingHistory) {
                    if (bookingHistory != null && bookingHistory.size() > 0) {
                        cNodataFullloadCancelled.setVisibility(View.GONE);
                        llFullloadCancelledList.setVisibility(View.VISIBLE);
                        bookingHistoryArrayList.clear();
                        bookingHistoryArrayList.addAll(bookingHistory);
                        bookingHistoryFullloadAdapter.notifyDataSetChanged();
                    } else {
                        // On an empty page the adapter is flagged as having no more data before
                        // the no-data view is shown.
                        bookingHistoryFullloadAdapter.setMoreDataAvailable(false);
                        bookingHistoryFullloadAdapter.notifyDataChanged();
                        cNodataFullloadCancelled.setVisibility(View.VISIBLE);
                        llFullloadCancelledList.setVisibility(View.GONE);
                        cNodataFullloadCancelled.setMessage("No Booking History available.");
                        cNodataFullloadCancelled.setRetryText("Refresh");
                    }
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataFullloadCancelled.setVisibility(View.VISIBLE);
                    llFullloadCancelledList.setVisibility(View.GONE);
                    cNodataFullloadCancelled.setMessage(result.getMessages());
                }

                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataFullloadCancelled.setVisibility(View.VISIBLE);
                    llFullloadCancelledList.setVisibility(View.GONE);
                    cNodataFullloadCancelled.setMessage("Servers Error. Please contact support team.");
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    llFullloadCancelledList.setVisibility(View.GONE);
                    cNodataFullloadCancelled.setVisibility(View.GONE);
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
