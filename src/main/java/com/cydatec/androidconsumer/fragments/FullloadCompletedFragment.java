/*
 * Shows a customer's completed bookings for category_id 5 in a RecyclerView, loaded from the
 * server by a FullloadBookingHistoryTask. onCreateView binds the views, builds the adapter over
 * bookingHistoryArrayList in setList, then asks for the first page (index 0, size 50). Each
 * request clears or refills that same list instance, and the task callbacks choose which one of
 * the list container, the NoDataView and the centre progress bar is shown. onStop cancels the
 * running task, and onStart asks again when that cancel left the centre spinner showing. The retry
 * button and swipe-to-refresh send the same first-page request.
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

public class FullloadCompletedFragment extends BaseFragment {

    /**
     * Kept to 23 characters, the tag length that Log accepts on older Android releases.
     */
    public static final String TAG = "FullloadCompletedFragme";

    /**
     * The adapter receives this list in setList; the fetch code clears and refills this same
     * instance and then calls notifyDataSetChanged, so it is changed in place and never reassigned
     * after initialistView.
     */
    ArrayList<BookingHistory> bookingHistoryArrayList;
    /**
     * The latest request. onStop cancels it, and onStart reads its cancel state to decide whether
     * to ask again.
     */
    FullloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;
    BookingHistoryFullloadAdapter bookingHistoryFullloadAdapter;

    AppPref appPref;
    CydatecApp cydatecApp;
    UserPref userPref;

    @BindView(R.id.flFullloadCompletedList)
    FrameLayout flFullloadCompletedList;
    @BindView(R.id.cNodataFullloadCompleted)
    NoDataView cNodataFullloadCompleted;
    @BindView(R.id.llFullloadCompletedList)
    LinearLayout llFullloadCompletedList;
    @BindView(R.id.srlFullloadCompletedList)
    SwipeRefreshLayout srlFullloadCompletedList;
    @BindView(R.id.rvFullloadCompleted)
    RecyclerView rvFullloadCompleted;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;

    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;

    /**
     * Sent as page_index and page_size. No shown code changes them, so every request made here
     * asks for index 0 with size 50.
     */
    int startIndex = 0, endIndex = 50;

    public static FullloadCompletedFragment newInstance() {

        Bundle args = new Bundle();

        FullloadCompletedFragment fragment = new FullloadCompletedFragment();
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
        // Inflating with a null parent means layout_* attributes on the layout's root view are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_fullload_completed, null);
        // Must run before initialistView, because setList uses the bound views straight away.
        ButterKnife.bind(this, view);
        cydatecApp = (CydatecApp) getActivity().getApplication();
        // Both preference objects must exist before getBookingHistoryData reads the user id and
        // API token from userPref.
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        initialistView();
        getBookingHistoryData(startIndex, endIndex);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks again only when onStop cancelled a task while it was still loading, which pbCenter
        // shows, since onLoadingFinished hides it. On the first start the task from onCreateView
        // has not been cancelled, so no second request is sent.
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
            Log.d(TAG, "Doen");
            // Passing true lets the running work be interrupted. The task stays assigned so that
            // onStart can see it was cancelled.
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

    private void initialistView() {
        // Created before setList, which hands this instance to the adapter.
        bookingHistoryArrayList = new ArrayList<>();
        setList();
    }

    /**
     * Only tells lint to treat this method as API 23 code; it adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void setList() {
        // The NoDataView retry button sends the same first-page request again, for example after
        // an error or the "Refresh" empty state.
        cNodataFullloadCompleted.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        srlFullloadCompletedList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the swipe spinner at once; while the reload runs, onLoadingStarted shows
                // pbCenter instead.
                srlFullloadCompletedList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        bookingHistoryFullloadAdapter = new BookingHistoryFullloadAdapter(mContext, 2, bookingHistoryArrayList);

        bookingHistoryFullloadAdapter.setLoadMoreListener(new BookingHistoryFullloadAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                rvFullloadCompleted.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        rvFullloadCompleted.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The 10dp gap is turned into pixels before it is given to the item decoration.
        rvFullloadCompleted.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvFullloadCompleted.setAdapter(bookingHistoryFullloadAdapter);
    }

    /**
     * The parameters hide the fields of the same name. The list is cleared before the request is
     * sent, so the addAll in onSuccess leaves only the latest page and not an append onto old
     * rows. When offline, nothing is cleared or sent.
     */
    private void getBookingHistoryData(int startIndex, int endIndex) {
        if (WSConnect.isNetworkConnected(mContext)) {
            bookingHistoryArrayList.clear();
            HashMap<String, String> data = new HashMap<>();
            HashMap<String, String> header = new HashMap<>();
            data.put("customer_id", userPref.getUser_id());
            data.put("category_id", "5");
            // With the defaults this sends page_index "0" and page_size "50".
            data.put("page_index", String.valueOf(startIndex));
            data.put("page_size", String.valueOf(endIndex));

            // Bearer token taken from UserPref for the Authorization header.
            header.put("Authorization", "Bearer " + userPref.getApi_token());

            // onFail shows a fixed server-error text, while onError shows the server's own Result
            // message. Both leave the NoDataView visible so the user can retry.
            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, data, header, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataFullloadCompleted.setVisibility(View.VISIBLE);
                    llFullloadCompletedList.setVisibility(View.GONE);
                    cNodataFullloadCompleted.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataFullloadCompleted.setVisibility(View.VISIBLE);
                    llFullloadCompletedList.setVisibility(View.GONE);
                    cNodataFullloadCompleted.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> data) {
                    // A null or empty page is treated as "no history": the empty view gets the
                    // "Refresh" retry label, and its click sends the first-page request again.
                    if (data != null && data.size() > 0) {
                        cNodataFullloadCompleted.setVisibility(View.GONE);
                        llFullloadCompletedList.setVisibility(View.VISIBLE);
                        bookingHistoryArrayList.addAll(data);
                        bookingHistoryFullloadAdapter.notifyDataSetChanged();
                    } else {
                        cNodataFullloadCompleted.setVisibility(View.VISIBLE);
                        llFullloadCompletedList.setVisibility(View.GONE);
                        cNodataFullloadCompleted.setMessage("No Booking History available.");
                        cNodataFullloadCompleted.setRetryText("Refresh");
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    // Hides both containers so only the spinner is visible; onLoadingFinished
                    // hides just the spinner and leaves the callback to decide which container to
                    // show.
                    llFullloadCompletedList.setVisibility(View.GONE);
                    cNodataFullloadCompleted.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };

            bookingHistoryTask.execute();
        } else {
            // No request is made, so the views stay as they were and only the snackbar reports the
            // problem.
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }

    /**
     * Builds the same query as getBookingHistoryData but passes a null header map. The list is
     * cleared only after a non-empty page arrives, so the current rows stay until the new page
     * replaces them.
     */
    private void loadMoreBookingAllList(int start, int end) {
        if (WSConnect.isNetworkConnected(mContext)) {
            HashMap<String, String> data = new HashMap<>();
            data.put("customer_id", userPref.getUser_id());
            data.put("category_id", "5");
            data.put("page_index", String.valueOf(start));
            data.put("page_size", String.valueOf(end));

            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, data, null, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataFullloadCompleted.setVisibility(View.VISIBLE);
                    llFullloadCompletedList.setVisibility(View.GONE);
                    cNodataFullloadCompleted.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataFullloadCompleted.setVisibility(View.VISIBLE);
                    llFullloadCompletedList.setVisibility(View.GONE);
                    cNodataFullloadCompleted.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> data) {
                    if (data != null && data.size() > 0) {
                        cNodataFullloadCompleted.setVisibility(View.GONE);
                        llFullloadCompletedList.setVisibility(View.VISIBLE);
                        // Clears and then refills, so the adapter shows only the page just
                        // received and not an append onto earlier rows.
                        bookingHistoryArrayList.clear();
                        bookingHistoryArrayList.addAll(data);
                        bookingHistoryFullloadAdapter.notifyDataSetChanged();
                    } else {
                        // Marks to the adapter that no further pages exist before the empty view
                        // is shown.
                        bookingHistoryFullloadAdapter.setMoreDataAvailable(false);
                        bookingHistoryFullloadAdapter.notifyDataChanged();
                        cNodataFullloadCompleted.setVisibility(View.VISIBLE);
                        llFullloadCompletedList.setVisibility(View.GONE);
                        cNodataFullloadCompleted.setMessage("No Booking History available.");
                        cNodataFullloadCompleted.setRetryText("Refresh");
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    llFullloadCompletedList.setVisibility(View.GONE);
                    cNodataFullloadCompleted.setVisibility(View.GONE);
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
