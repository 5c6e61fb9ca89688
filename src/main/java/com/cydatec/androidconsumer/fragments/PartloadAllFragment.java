/*
 * Lists the customer's booking history, requested with category_id "0", in a vertical list fetched
 * by PartloadBookingHistoryTask. onCreateView binds the views, builds the list and adapter, then
 * calls getBookingHistoryData with the page values in startIndex and endIndex. Retry,
 * swipe-to-refresh and onStart reuse that call. bookingHistoryArrayList is shared with the adapter
 * and changed only in place, and bookingHistoryTask is kept so onStop can cancel it.
 * loadMoreBookingAllList is a second request path that replaces the list with a given page and
 * tells the adapter when no more data is available.
 */
package com.cydatec.androidconsumer.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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

public class PartloadAllFragment extends BaseFragment {

    public static final String TAG = "PartloadAllFragment";

    @BindView(R.id.flPartloadAllList)
    FrameLayout flPartloadAllList;
    @BindView(R.id.cNodataPartloadAll)
    NoDataView cNodataPartloadAll;
    @BindView(R.id.llPartloadAllList)
    LinearLayout llPartloadAllList;
    @BindView(R.id.srlPartloadAllList)
    SwipeRefreshLayout srlPartloadAllList;
    @BindView(R.id.rvPartloadAll)
    RecyclerView rvPartloadAll;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;

    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;
    ArrayList<BookingHistory> bookingHistoryArrayList;
    BookingHistoryPartloadAdapter bookingHistoryListAdapter;
    /**
     * Last request started by either fetch method. Both overwrite it, so onStop cancels whichever
     * ran last.
     */
    PartloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;

    /**
     * These page values are never changed here, so every fetch asks for page_index 0 with
     * page_size 50. endIndex is sent as the page size, not as an end position.
     */
    int startIndex = 0;
    int endIndex = 50;

    /**
     * The arguments bundle is empty and nothing in this fragment reads from it.
     */
    public static PartloadAllFragment newInstance() {
        Bundle args = new Bundle();
        PartloadAllFragment fragment = new PartloadAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PartloadAllFragment() {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied before
        // ButterKnife binds the fields.
        View view = inflater.inflate(R.layout.fragment_partload_all, null);
        ButterKnife.bind(this, view);

        cydatecApp = (CydatecApp) getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);

        // The list and adapter must exist before the first fetch clears and fills them.
        initialistView();
        getBookingHistoryData(startIndex, endIndex);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the load only if the last task was cancelled while pbCenter, shown by
        // onLoadingStarted, is still up. This is the case when onStop cut a load short. It reuses
        // the same fixed page values.
        if (bookingHistoryTask != null && bookingHistoryTask.isCancelled()
                && pbCenter.getVisibility() == View.VISIBLE) {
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
        if (bookingHistoryTask != null) {
            // Stops any pending request when the fragment stops.
            bookingHistoryTask.cancel(true);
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every activity result is passed to the adapter unfiltered; request and result codes are
        // handled there.
        bookingHistoryListAdapter.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Init Method
     */
    private void initialistView() {
        bookingHistoryArrayList = new ArrayList<>();
        setList();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setList() {

        cNodataPartloadAll.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry button of the no-data view reruns the first-page fetch.
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        srlPartloadAllList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the swipe spinner immediately; pbCenter shows progress instead.
                srlPartloadAllList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        // The adapter receives this same list instance, so addAll plus notifyDataSetChanged is
        // enough to redraw it.
        bookingHistoryListAdapter = new BookingHistoryPartloadAdapter(mContext, 1, bookingHistoryArrayList);
        bookingHistoryListAdapter.setLoadMoreListener(new BookingHistoryPartloadAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // post queues the Runnable on the RecyclerView's message queue, so its body would
                // run on the UI thread after the current layout or scroll pass; the Runnable is
                // empty, so reaching the end triggers no request.
                rvPartloadAll.post(new Runnable() {
                    @Override
                    public void run() {
                        // Further pages are not requested from here.
                    }
                });
            }
        });

        rvPartloadAll.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Converts 10 dp to pixels for the gap between rows.
        rvPartloadAll.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvPartloadAll.setAdapter(bookingHistoryListAdapter);
    }

    /**
     * Server Call Related Methods
     */
    private void getBookingHistoryData(int pageIndex, int pageSize) {
        if (WSConnect.isNetworkConnected(mContext)) {
            // Emptied before the request so success replaces rows instead of appending. When
            // offline, nothing is cleared.
            bookingHistoryArrayList.clear();
            HashMap<String, String> paramsMap = new HashMap<>();
            HashMap<String, String> headerParams = new HashMap<>();
            // With the defaults the request carries customer_id, category_id "0", page_index "0"
            // and page_size "50". The API token goes in a Bearer Authorization header.
            paramsMap.put("customer_id", userPref.getUser_id());
            paramsMap.put("category_id", "0");
            paramsMap.put("page_index", String.valueOf(pageIndex));
            paramsMap.put("page_size", String.valueOf(pageSize));
            headerParams.put("Authorization", "Bearer " + userPref.getApi_token());
            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, paramsMap, headerParams, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onFail() {
                    // Request failed: shows a snackbar and the same text in the no-data view,
                    // which replaces the list.
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataPartloadAll.setVisibility(View.VISIBLE);
                    llPartloadAllList.setVisibility(View.GONE);
                    cNodataPartloadAll.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    // The server's message is shown both as a snackbar and in the no-data view.
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataPartloadAll.setVisibility(View.VISIBLE);
                    llPartloadAllList.setVisibility(View.GONE);
                    cNodataPartloadAll.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> resultArrayList) {
                    // Null and empty results are both treated as no data. Only a non-empty result
                    // shows the list.
                    if (resultArrayList != null && resultArrayList.size() > 0) {
                        cNodataPartloadAll.setVisibility(View.GONE);
                        llPartloadAllList.setVisibility(View.VISIBLE);
                        bookingHistoryArrayList.addAll(resultArrayList);
                        bookingHistoryListAdapter.notifyDataSetChanged();
                    } else {
                        cNodataPartloadAll.setVisibility(View.VISIBLE);
                        llPartloadAllList.setVisibility(View.GONE);
                        cNodataPartloadAll.setMessage("No Booking History available.");
                        // With no history, the retry button becomes a "Refresh" button that calls
                        // the same fetch.
                        cNodataPartloadAll.setRetryText("Refresh");
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    // Hides the list and the no-data view while pbCenter spins; the callbacks
                    // above then show one of them.
                    llPartloadAllList.setVisibility(View.GONE);
                    cNodataPartloadAll.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };
            bookingHistoryTask.execute();
        } else {
            // Offline: only a snackbar is shown, and the existing rows stay.
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }

    /**
     * Unlike getBookingHistoryData, this does not empty the list before the request and passes
     * null instead of a header map. The old rows are replaced only once a non-empty page arrives.
     */
    private void loadMoreBookingAllList(int pageIndex, int pageSize) {
        if (WSConnect.isNetworkConnected(mContext)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("customer_id", userPref.getUser_id());
            paramsMap.put("category_id", "0");
            paramsMap.put("page_index", String.valueOf(pageIndex));
            paramsMap.put("page_size", String.valueOf(pageSize));
            // Stored in the same field as the first-page task, so onStop and onStart act on this
            // request too.
            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, paramsMap, null, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onFail() {
                    // Failure and error handling matches getBookingHistoryData: a snackbar and the
                    // no-data view in place of the list.
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataPartloadAll.setVisibility(View.VISIBLE);
                    llPartloadAllList.setVisibility(View.GONE);
                    cNodataPartloadAll.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataPartloadAll.setVisibility(View.VISIBLE);
                    llPartloadAllList.setVisibility(View.GONE);
                    cNodataPartloadAll.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> resultArrayList) {
                    if (resultArrayList != null && resultArrayList.size() > 0) {
                        cNodataPartloadAll.setVisibility(View.GONE);
                        llPartloadAllList.setVisibility(View.VISIBLE);
                        // Cleared here rather than up front, so the received page replaces the
                        // rows instead of being appended to them.
                        bookingHistoryArrayList.clear();
                        bookingHistoryArrayList.addAll(resultArrayList);
                        bookingHistoryListAdapter.notifyDataSetChanged();
                    } else {
                        // On an empty page the adapter is told no more data is available and
                        // refreshed through notifyDataChanged, a different method from
                        // notifyDataSetChanged. The no-data view then replaces the list.
                        bookingHistoryListAdapter.setMoreDataAvailable(false);
                        bookingHistoryListAdapter.notifyDataChanged();
                        cNodataPartloadAll.setVisibility(View.VISIBLE);
                        llPartloadAllList.setVisibility(View.GONE);
                        cNodataPartloadAll.setMessage("No Booking History available.");
                        cNodataPartloadAll.setRetryText("Refresh");
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    // Same loading display as the first fetch: the list and the no-data view are
                    // hidden while pbCenter is shown.
                    llPartloadAllList.setVisibility(View.GONE);
                    cNodataPartloadAll.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };
            bookingHistoryTask.execute();
        } else {
            // Offline: only a snackbar is shown, and the list is left unchanged.
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }

}
