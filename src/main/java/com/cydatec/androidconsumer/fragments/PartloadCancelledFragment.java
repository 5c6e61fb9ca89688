/*
 * Shows one page of the signed-in customer's booking history in a swipe-to-refresh list, with a
 * centre spinner and a no-data view as the other states. onCreateView binds the views, creates the
 * preferences, sets up the list and starts the first fetch. getBookingHistoryData builds the
 * request from the stored user id and API token and runs a PartloadBookingHistoryTask, whose
 * callbacks switch between the spinner, the list and the no-data view. The fetched rows live in
 * bookingHistoryArrayList, which the adapter holds directly. onStop cancels a running task, and
 * onStart starts it again if it was cut off mid-load.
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

public class PartloadCancelledFragment extends BaseFragment {

    public static final String TAG = "PartloadCancelledFragme";

    /**
     * These are created in onCreateView, so they stay null until the view exists. userPref
     * supplies the customer id and token for every request.
     */
    AppPref appPref;
    UserPref userPref;
    CydatecApp cydatecApp;


    /**
     * ButterKnife.bind in onCreateView fills these through the matching view-binding class.
     * pbCenter's visibility also serves as the load-in-progress marker that onStart checks.
     */
    @BindView(R.id.flPartloadCancelledList)
    FrameLayout flPartloadCancelledList;
    @BindView(R.id.cNodataPartloadCancelled)
    NoDataView cNodataPartloadCancelled;
    @BindView(R.id.llPartloadCancelledList)
    LinearLayout llPartloadCancelledList;
    @BindView(R.id.srlPartloadCancelledList)
    SwipeRefreshLayout srlPartloadCancelledList;
    @BindView(R.id.rvPartloadCancelled)
    RecyclerView rvPartloadCancelled;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;

    /**
     * This list is handed to the adapter by reference in setList, and requests change it in place,
     * so the adapter always sees the current rows once it is notified.
     */
    ArrayList<BookingHistory> bookingHistoryArrayList;
    BookingHistoryPartloadAdapter bookingHistoryListAdapter;

    /**
     * Holds the latest request so onStop can cancel it and onStart can check how it ended. Each
     * fetch overwrites it.
     */
    PartloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;
    /**
     * These are sent as page_index and page_size, so every fetch from this class asks for page 0
     * with a size of 50. Neither field is reassigned anywhere here.
     */
    int startIndex = 0;
    int endIndex = 50;

    public PartloadCancelledFragment() {
    }

    /**
     * Attaches an empty argument bundle. Nothing in this class reads arguments back.
     */
    public static PartloadCancelledFragment newInstance() {
        Bundle args = new Bundle();
        PartloadCancelledFragment fragment = new PartloadCancelledFragment();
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
        // The layout is inflated without a parent, so the container's layout params are not
        // applied to the root. The bind must happen before initialistView, which dereferences the
        // bound views.
        View view = inflater.inflate(R.layout.fragment_partload_cancelled, null);
        ButterKnife.bind(this, view);

        // The preferences must exist before the fetch below, which reads the user id and token
        // from userPref.
        cydatecApp = (CydatecApp) getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);

        initialistView();
        getBookingHistoryData(startIndex, endIndex);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // pbCenter is shown in onLoadingStarted and hidden in onLoadingFinished, so a visible
        // spinner marks a load that never reached its finish callback. A task that finished and
        // was then cancelled by onStop leaves the spinner hidden and is not fetched again.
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
        // Cancelling on stop keeps callbacks from touching views after the fragment leaves the
        // screen; onStart fetches again when the request was cut off.
        if (bookingHistoryTask != null) {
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

    /**
     * Runs after binding. The list is created before setList so the adapter receives this same
     * instance.
     */
    private void initialistView() {
        bookingHistoryArrayList = new ArrayList<>();
        setList();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setList() {
        // Retry and pull-to-refresh both reload the first page with the same indexes as the
        // initial fetch.
        cNodataPartloadCancelled.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        srlPartloadCancelledList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator is dismissed at once. While the request runs, progress is
                // shown by pbCenter through onLoadingStarted instead.
                srlPartloadCancelledList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        // The adapter keeps bookingHistoryArrayList itself, so clearing or filling that list
        // changes what is shown once the adapter is notified.
        bookingHistoryListAdapter = new BookingHistoryPartloadAdapter(mContext, 1, bookingHistoryArrayList);
        bookingHistoryListAdapter.setLoadMoreListener(new BookingHistoryPartloadAdapter.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                rvPartloadCancelled.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        rvPartloadCancelled.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Items are spaced 10 dp apart, converted to pixels by Utils.dpToPx.
        rvPartloadCancelled.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvPartloadCancelled.setAdapter(bookingHistoryListAdapter);
    }

    /**
     * The parameters shadow the fields of the same name. endIndex goes out as page_size, not as a
     * last index, so the defaults (0, 50) request page 0 with 50 rows. Without a network
     * connection only a snackbar appears and the views stay as they are.
     */
    private void getBookingHistoryData(int startIndex, int endIndex) {
        if (WSConnect.isNetworkConnected(mContext)) {
            // The list is cleared before the request so the result replaces the rows from an
            // earlier load instead of being appended to them.
            bookingHistoryArrayList.clear();
            final HashMap<String, String> params = new HashMap<>();
            final HashMap<String, String> headers = new HashMap<>();
            params.put("customer_id", userPref.getUser_id());
            params.put("category_id", "3");
            params.put("page_index", String.valueOf(startIndex));
            params.put("page_size", String.valueOf(endIndex));
            // The stored token travels in the Authorization header in the form "Bearer <token>".
            headers.put("Authorization", "Bearer " + userPref.getApi_token());

            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, params, headers, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> data) {
                    // A null or empty page counts as no history: the no-data view is shown with a
                    // Refresh button, whose click runs this method again through the retry
                    // listener set in setList.
                    if (data != null && data.size() > 0) {
                        cNodataPartloadCancelled.setVisibility(View.GONE);
                        llPartloadCancelledList.setVisibility(View.VISIBLE);
                        bookingHistoryArrayList.addAll(data);
                        bookingHistoryListAdapter.notifyDataSetChanged();
                    } else {
                        cNodataPartloadCancelled.setVisibility(View.VISIBLE);
                        llPartloadCancelledList.setVisibility(View.GONE);
                        cNodataPartloadCancelled.setMessage("No Booking History available.");
                        cNodataPartloadCancelled.setRetryText("Refresh");
                    }
                }

                @Override
                public void onFail() {
                    // Failure and error both swap the list for the no-data view, which keeps its
                    // retry listener. onFail uses a fixed message, while onError shows the
                    // messages from the returned Result.
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataPartloadCancelled.setVisibility(View.VISIBLE);
                    llPartloadCancelledList.setVisibility(View.GONE);
                    cNodataPartloadCancelled.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataPartloadCancelled.setVisibility(View.VISIBLE);
                    llPartloadCancelledList.setVisibility(View.GONE);
                    cNodataPartloadCancelled.setMessage(result.getMessages());
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    llPartloadCancelledList.setVisibility(View.GONE);
                    cNodataPartloadCancelled.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    // Only the spinner is hidden here. Whether the list or the no-data view then
                    // appears is decided by the outcome callbacks.
                    pbCenter.setVisibility(View.GONE);
                }
            };
            bookingHistoryTask.execute();
        } else {
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }

    /**
     * Sends the same parameters as getBookingHistoryData but leaves the list alone until a
     * non-empty page arrives. An empty page also turns off the adapter's more-data flag before
     * showing the no-data view.
     */
    private void loadMoreBookingAllList(int startIndex, int endIndex) {
        if (WSConnect.isNetworkConnected(mContext)) {
            final HashMap<String, String> params = new HashMap<>();
            params.put("customer_id", userPref.getUser_id());
            params.put("category_id", "3");
            params.put("page_index", String.valueOf(startIndex));
            params.put("page_size", String.valueOf(endIndex));

            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, params, null, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> data) {
                    if (data != null && data.size() > 0) {
                        cNodataPartloadCancelled.setVisibility(View.GONE);
                        llPartloadCancelledList.setVisibility(View.VISIBLE);
                        // Clearing and then adding replaces the shown rows with this page instead
                        // of appending it.
                        bookingHistoryArrayList.clear();
                        bookingHistoryArrayList.addAll(data);
                        bookingHistoryListAdapter.notifyDataSetChanged();
                    } else {
                        bookingHistoryListAdapter.setMoreDataAvailable(false);
                        bookingHistoryListAdapter.notifyDataChanged();
                        cNodataPartloadCancelled.setVisibility(View.VISIBLE);
                        llPartloadCancelledList.setVisibility(View.GONE);
                        cNodataPartloadCancelled.setMessage("No Booking History available.");
                        cNodataPartloadCancelled.setRetryText("Refresh");
                    }
                }

                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataPartloadCancelled.setVisibility(View.VISIBLE);
                    llPartloadCancelledList.setVisibility(View.GONE);
                    cNodataPartloadCancelled.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataPartloadCancelled.setVisibility(View.VISIBLE);
                    llPartloadCancelledList.setVisibility(View.GONE);
                    cNodataPartloadCancelled.setMessage(result.getMessages());
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    llPartloadCancelledList.setVisibility(View.GONE);
                    cNodataPartloadCancelled.setVisibility(View.GONE);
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
