/*
 * Fetches the signed-in customer's booking history from a web service and shows it in a vertical
 * list, switching between a centre spinner, the list, and a no-data/error view. onCreateView binds
 * the views, builds the adapter over one shared list, then starts the first request.
 * Swipe-to-refresh and the no-data view's retry button re-run that same request with the stored
 * index pair. onStop cancels the running task, and onStart restarts it only if it was cancelled
 * while the centre spinner was still showing. Results are written into the list the adapter
 * already holds and the adapter is notified, so the list is never replaced.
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

public class FullloadAllFragment extends BaseFragment {
    public static final String TAG = FullloadAllFragment.class.getSimpleName();
    @BindView(R.id.flFullloadAllList)
    FrameLayout flFullloadAllList;
    @BindView(R.id.cNodataFullloadAll)
    NoDataView cNodataFullloadAll;
    @BindView(R.id.llFullloadAllList)
    LinearLayout llFullloadAllList;
    @BindView(R.id.srlFullloadAllList)
    SwipeRefreshLayout srlFullloadAllList;
    @BindView(R.id.rvFullloadAll)
    RecyclerView rvFullloadAll;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;
    /**
     * The same instance is handed to the adapter in setList, so clearing or filling it changes
     * what the RecyclerView shows; it must exist before setList runs.
     */
    ArrayList<BookingHistory> bookingHistoryArrayList;
    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;
    FullloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;
    BookingHistoryFullloadAdapter bookingHistoryFullloadAdapter;
    /**
     * Sent as page_index and page_size. No shown code reassigns these fields, so every request
     * asks for page_index 0 with page_size 50.
     */
    int startIndex = 0;
    int endIndex = 50;

    public FullloadAllFragment() {
    }

    /**
     * The argument bundle is empty; the fragment reads no arguments.
     */
    public static FullloadAllFragment newInstance() {
        Bundle args = new Bundle();
        FullloadAllFragment fragment = new FullloadAllFragment();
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
        // Inflated with no parent, so it is not attached here; the fragment manager attaches the
        // returned view.
        View v = inflater.inflate(R.layout.fragment_fullload_all, null);
        // Must run before anything touches the @BindView fields, which stay null until then.
        ButterKnife.bind(this, v);
        cydatecApp = (CydatecApp) getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        // Order matters: initialistView creates the list and adapter that the request's callbacks
        // clear, fill and notify, so starting the request first would hit null fields.
        initialistView();
        getBookingHistoryData(startIndex, endIndex);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reload only when the old task was cancelled (by onStop) while the spinner was still
        // visible, meaning the stop interrupted a load. For example, leaving mid-load then
        // returning reloads, while returning after a finished load does not, because
        // onLoadingFinished hid the spinner.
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
            Log.d(TAG, "Done");
            // Cancelling here sets the cancelled state that onStart checks when the fragment
            // becomes visible again.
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
        bookingHistoryArrayList = new ArrayList<>();
        setList();
    }

    /**
     * Wires retry, swipe-to-refresh and load-more listeners, then attaches a vertical linear
     * layout, 10 dp item spacing and the adapter to the RecyclerView.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void setList() {
        cNodataFullloadAll.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBookingHistoryData(startIndex, endIndex);
            }
        });
        srlFullloadAllList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator is dismissed at once; progress is shown by pbCenter through
                // onLoadingStarted instead.
                srlFullloadAllList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);
            }
        });
        bookingHistoryFullloadAdapter = new BookingHistoryFullloadAdapter(mContext, 2, bookingHistoryArrayList);
        bookingHistoryFullloadAdapter.setLoadMoreListener(new BookingHistoryFullloadAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                rvFullloadAll.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvFullloadAll.setLayoutManager(mLayoutManager);
        rvFullloadAll.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvFullloadAll.setAdapter(bookingHistoryFullloadAdapter);
    }

    /**
     * Runs only when a network connection is reported. The shared list is cleared before the
     * request is sent, so a successful response replaces earlier results instead of appending to
     * them.
     */
    private void getBookingHistoryData(int startIndex, int endIndex) {
        if (WSConnect.isNetworkConnected(mContext)) {
            bookingHistoryArrayList.clear();
            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> headers = new HashMap<>();
            params.put("customer_id", userPref.getUser_id());
            params.put("category_id", "0");
            params.put("page_index", String.valueOf(startIndex));
            params.put("page_size", String.valueOf(endIndex));
            // The API token from UserPref is sent as a bearer token in the Authorization header.
            headers.put("Authorization", "Bearer " + userPref.getApi_token());
            // The listener decides which view is shown after the call, while the overridden
            // loading hooks manage the spinner around it.
            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, params, headers,
                    new APIListener<ArrayList<BookingHistory>>() {
                        @Override
                        public void onFail() {
                            // onFail shows a fixed message, whereas onError shows the messages
                            // carried in the server's Result; both hide the list and show the
                            // no-data view.
                            CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                            cNodataFullloadAll.setVisibility(View.VISIBLE);
                            llFullloadAllList.setVisibility(View.GONE);
                            cNodataFullloadAll.setMessage("Servers Error. Please contact support team.");
                        }

                        @Override
                        public void onError(Result result) {
                            CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                            cNodataFullloadAll.setVisibility(View.VISIBLE);
                            llFullloadAllList.setVisibility(View.GONE);
                            cNodataFullloadAll.setMessage(result.getMessages());
                        }

                        @Override
                        public void onSuccess(Result result, ArrayList<BookingHistory> response) {
                            // A null or empty response is treated as no history: the no-data view
                            // appears with a Refresh button that re-runs this same request.
                            if (response != null && response.size() > 0) {
                                cNodataFullloadAll.setVisibility(View.GONE);
                                llFullloadAllList.setVisibility(View.VISIBLE);
                                bookingHistoryArrayList.addAll(response);
                                bookingHistoryFullloadAdapter.notifyDataSetChanged();
                            } else {
                                cNodataFullloadAll.setVisibility(View.VISIBLE);
                                llFullloadAllList.setVisibility(View.GONE);
                                cNodataFullloadAll.setMessage("No Booking History available.");
                                cNodataFullloadAll.setRetryText("Refresh");
                            }
                        }
                    }) {
                @Override
                protected void onLoadingStarted() {
                    // Hides both content views so only the spinner is visible during the call.
                    llFullloadAllList.setVisibility(View.GONE);
                    cNodataFullloadAll.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    // Only the spinner is hidden here; the list or no-data view is revealed by the
                    // listener callbacks.
                    pbCenter.setVisibility(View.GONE);
                }
            };
            bookingHistoryTask.execute();
        } else {
            // When offline, only a snack bar appears and the current views are left as they are.
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }

    /**
     * Like getBookingHistoryData, but it sends no headers and does not clear the list before the
     * request; the list is cleared only on a non-empty response. An empty response also tells the
     * adapter that no more data is available.
     */
    private void loadMoreBookingAllList(int startIndex, int endIndex) {
        if (WSConnect.isNetworkConnected(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("customer_id", userPref.getUser_id());
            params.put("category_id", "0");
            params.put("page_index", String.valueOf(startIndex));
            params.put("page_size", String.valueOf(endIndex));
            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, params, null,
                    new APIListener<ArrayList<BookingHistory>>() {
                        @Override
                        public void onFail() {
                            CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                            cNodataFullloadAll.setVisibility(View.VISIBLE);
                            llFullloadAllList.setVisibility(View.GONE);
                            cNodataFullloadAll.setMessage("Servers Error. Please contact support team.");
                        }

                        @Override
                        public void onError(Result result) {
                            CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                            cNodataFullloadAll.setVisibility(View.VISIBLE);
                            llFullloadAllList.setVisibility(View.GONE);
                            cNodataFullloadAll.setMessage(result.getMessages());
                        }

                        @Override
                        public void onSuccess(Result result, ArrayList<BookingHistory> response) {
                            if (response != null && response.size() > 0) {
                                cNodataFullloadAll.setVisibility(View.GONE);
                                llFullloadAllList.setVisibility(View.VISIBLE);
                                bookingHistoryArrayList.clear();
                                bookingHistoryArrayList.addAll(response);
                                bookingHistoryFullloadAdapter.notifyDataSetChanged();
                            } else {
                                // Tells the adapter to stop asking for more pages before it is
                                // refreshed.
                                bookingHistoryFullloadAdapter.setMoreDataAvailable(false);
                                bookingHistoryFullloadAdapter.notifyDataChanged();
                                cNodataFullloadAll.setVisibility(View.VISIBLE);
                                llFullloadAllList.setVisibility(View.GONE);
                                cNodataFullloadAll.setMessage("No Booking History available.");
                                cNodataFullloadAll.setRetryText("Refresh");
                            }
                        }
                    }) {
                @Override
                protected void onLoadingStarted() {
                    llFullloadAllList.setVisibility(View.GONE);
                    cNodataFullloadAll.setVisibility(View.GONE);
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
     * Forwards every activity result to the adapter, which exists once onCreateView has run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Fullload all frag", "Came inside");
        bookingHistoryFullloadAdapter.onActivityResult(requestCode, resultCode, data);
    }
}
