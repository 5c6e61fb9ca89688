/*
 * Fetches the signed-in user's booking history with a fixed category id of "1" and shows only the
 * entries whose service status id parses to 0. onCreateView binds the views and creates one list,
 * which the RecyclerView adapter also holds, then starts the first request through
 * getBookingHistoryData. The retry button and swipe-to-refresh run the same request again with the
 * same page bounds. Each request clears the shared list, and its callbacks refill it or switch the
 * screen to the no-data view. onStop cancels the running task, and onStart starts the request
 * again when that task was cancelled while the centre spinner was still showing.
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

/**
 * Screen state is carried by three views: the list container, the no-data view and the centre
 * spinner. Every request callback sets their visibility, so changing the layout ids means changing
 * each callback.
 */
public class FullloadConfirmedFragment extends BaseFragment {
    /**
     * Tag for the cancellation log lines in onStop.
     */
    public static final String TAG = "FullloadConfirmedFragme";
    @BindView(R.id.flFullloadConfirmedList)
    FrameLayout flFullloadConfirmedList;
    @BindView(R.id.cNodataFullloadConfirmed)
    NoDataView cNodataFullloadConfirmed;
    @BindView(R.id.llFullloadConfirmedList)
    LinearLayout llFullloadConfirmedList;

    @BindView(R.id.rvFullloadConfirmed)
    RecyclerView rvFullloadConfirmed;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;

    /**
     * Built in setList around bookingHistoryArrayList, so it renders whatever that list holds when
     * it is notified.
     */
    BookingHistoryFullloadAdapter bookingHistoryFullloadAdapter;
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place and is never
     * reassigned after setList runs; a new list would leave the adapter drawing the old one.
     */
    ArrayList<BookingHistory> bookingHistoryArrayList;
    @BindView(R.id.srlFullloadConfirmedList)
    SwipeRefreshLayout srlFullloadConfirmedList;
    /**
     * The most recently started request; each new fetch overwrites it, and onStop and onStart
     * inspect only this one.
     */
    FullloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;
    AppPref appPref;
    UserPref userPref;
    CydatecApp cydatecApp;
    /**
     * Sent as page_index; nothing in this class changes it, so every request asks for index 0.
     */
    int startIndex = 0;
    /**
     * Sent as page_size, so every request asks for 50 entries; despite the name it is a size, not
     * an end position.
     */
    int endIndex = 50;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must remain
     * even though it does nothing.
     */
    public FullloadConfirmedFragment() {
        //Required empty constructor
    }

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static FullloadConfirmedFragment newInstance() {
        Bundle args = new Bundle();
        FullloadConfirmedFragment fragment = new FullloadConfirmedFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout_* attributes on the layout's root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_fullload_confirmed, null);
        // Must run before initialistView and any request, because those touch the bound fields,
        // which are null until binding.
        ButterKnife.bind(this, view);
        // getActivity() is non-null here because onCreateView only runs while the fragment is
        // attached.
        cydatecApp = (CydatecApp) getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        // Builds the list and adapter before the fetch below, whose callbacks write into that list
        // and notify the adapter.
        initialistView();
        // Each time the view is created, the first page is loaded straight away; onStart's restart
        // check does not fire here because this task has not been cancelled.
        getBookingHistoryData(startIndex, endIndex);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // All three checks are needed: a task must exist, onStop must have cancelled it, and the
        // centre spinner must still be visible, which is read as the request having been cut off
        // before its loading-finished callback hid it. For example, if the user leaves mid-load
        // and returns, the request restarts; if loading had finished, the user's list is left
        // alone.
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
        // The task is null when the device was offline for every fetch so far, because no task is
        // ever built in that case.
        if (bookingHistoryTask != null) {
            Log.d(TAG, "Doen");
            // Stops the in-flight request when the fragment leaves the screen, so its callbacks
            // are not meant to run against a hidden UI; onStart relies on this cancelled state.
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
     * Gives each new view a fresh empty list before setList hands that list to a new adapter, so
     * data from a previous view is not shown.
     */
    private void initialistView() {
        bookingHistoryArrayList = new ArrayList<>();
        setList();
    }


    /**
     * The annotation only affects lint checks; it does not limit the code to newer platform
     * versions at runtime.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void setList() {
        // Retry reloads the same page (index 0, size 50) instead of moving on to another page.
        cNodataFullloadConfirmed.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBookingHistoryData(startIndex, endIndex);
            }
        });
        srlFullloadConfirmedList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is dismissed at once because getBookingHistoryData shows its
                // own centre spinner while loading.
                srlFullloadConfirmedList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);
            }
        });
        // Receives the shared list, so every later addAll or clear on bookingHistoryArrayList is
        // what the adapter displays after a notify.
        bookingHistoryFullloadAdapter = new BookingHistoryFullloadAdapter(mContext, 2, bookingHistoryArrayList);
        bookingHistoryFullloadAdapter.setLoadMoreListener(new BookingHistoryFullloadAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                rvFullloadConfirmed.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        rvFullloadConfirmed.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds 10dp of vertical space between rows, converted to pixels for the current screen
        // density.
        rvFullloadConfirmed.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvFullloadConfirmed.setAdapter(bookingHistoryFullloadAdapter);
    }

    /**
     * When offline, only a snackbar is shown: the list, visibility states and bookingHistoryTask
     * are all left unchanged, so no task is created for onStop to cancel.
     */
    private void getBookingHistoryData(int start, int end) {
        if (WSConnect.isNetworkConnected(mContext)) {
            // The list is emptied before the request, so a successful response replaces earlier
            // rows instead of adding to them; the adapter is not notified until the success path's
            // notifyDataSetChanged.
            bookingHistoryArrayList.clear();
            HashMap<String, String> param = new HashMap<>();
            HashMap<String, String> header = new HashMap<>();
            // The user id and API token come from the stored user preferences, so the request
            // describes whoever is logged in at call time.
            param.put("customer_id", userPref.getUser_id());
            param.put("category_id", "1");
            param.put("page_index", String.valueOf(start));
            param.put("page_size", String.valueOf(end));
            // The token goes in a standard bearer Authorization header.
            header.put("Authorization", "Bearer " + userPref.getApi_token());
            // The listener handles the three outcomes (fail, error result, success). The anonymous
            // subclass adds onLoadingStarted and onLoadingFinished, which drive the centre
            // spinner.
            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, param, header, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onFail() {
                    // The same text goes to the snackbar and to the no-data view, which takes the
                    // list's place.
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataFullloadConfirmed.setVisibility(View.VISIBLE);
                    llFullloadConfirmedList.setVisibility(View.GONE);
                    cNodataFullloadConfirmed.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    // Shows the server's own message both in the snackbar and in the no-data view.
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataFullloadConfirmed.setVisibility(View.VISIBLE);
                    llFullloadConfirmedList.setVisibility(View.GONE);
                    cNodataFullloadConfirmed.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> data) {
                    // A null or empty response falls to the else branch and shows the "No Booking
                    // History available." state with a Refresh button.
                    if (data != null && data.size() > 0) {
                        ArrayList<BookingHistory> dataList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            // Only entries whose status id parses to 0 are kept. For example,
                            // statuses "0", "3" and "0" give two rows. A null or non-numeric
                            // status id makes parseInt throw NumberFormatException, which this
                            // callback does not catch.
                            if (Integer.parseInt(data.get(i).getService_status_id()) == 0) {
                                // Each kept entry is copied into a new object that carries only
                                // the fields set below; any other field of the response item stays
                                // at its default.
                                BookingHistory booking = new BookingHistory();

                                booking.setBooking_id(data.get(i).getBooking_id());
                                booking.setBooking_string_id(data.get(i).getBooking_string_id());
                                booking.setPickup_location(data.get(i).getPickup_location());
                                booking.setDrop_location(data.get(i).getDrop_location());
                                booking.setPickup_date(data.get(i).getPickup_date());
                                booking.setPickup_time(data.get(i).getPickup_time());
                                booking.setVehicle(data.get(i).getVehicle());
                                booking.setBooking_status(data.get(i).getBooking_status());
                                Log.d("detail", data.get(i).getService_status_id());
                                booking.setService_status_id(data.get(i).getService_status_id());
                                booking.setDistance(data.get(i).getDistance());
                                booking.setTotal_invoice_amount(data.get(i).getTotal_invoice_amount());

                                dataList.add(booking);
                            }

                        }
                        // When the response has entries but none match the filter, the result is
                        // the same empty state as an empty response.
                        if (dataList.size() > 0) {
                            cNodataFullloadConfirmed.setVisibility(View.GONE);
                            llFullloadConfirmedList.setVisibility(View.VISIBLE);
                            // Appends into the list the adapter holds, then notifies it; without
                            // notifyDataSetChanged the RecyclerView would keep drawing the
                            // cleared, stale state.
                            bookingHistoryArrayList.addAll(dataList);
                            bookingHistoryFullloadAdapter.notifyDataSetChanged();
                        } else {
                            cNodataFullloadConfirmed.setVisibility(View.VISIBLE);
                            llFullloadConfirmedList.setVisibility(View.GONE);
                            cNodataFullloadConfirmed.setMessage("No Booking History available.");
                            cNodataFullloadConfirmed.setRetryText("Refresh");
                        }
                    } else {
                        cNodataFullloadConfirmed.setVisibility(View.VISIBLE);
                        llFullloadConfirmedList.setVisibility(View.GONE);
                        cNodataFullloadConfirmed.setMessage("No Booking History available.");
                        cNodataFullloadConfirmed.setRetryText("Refresh");
                    }
                }
            }) {
                // Hides both the list and the no-data view while loading, so a stale state never
                // shows beside the spinner. The centre spinner's visibility set here is what
                // onStart uses to detect an interrupted load.
                @Override
                protected void onLoadingStarted() {
                    llFullloadConfirmedList.setVisibility(View.GONE);
                    cNodataFullloadConfirmed.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    // Only the spinner is hidden here; which content view becomes visible is
                    // decided by the onFail, onError or onSuccess callback.
                    pbCenter.setVisibility(View.GONE);
                }
            };
            // Starts the request that was stored above, so onStop can cancel this exact task.
            bookingHistoryTask.execute();
        } else {
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }

    /**
     * Builds the same request parameters as getBookingHistoryData but does not clear the list up
     * front; the list is only replaced once a filtered result is non-empty.
     */
    private void loadMoreBookingAllList(int start, int end) {
        if (WSConnect.isNetworkConnected(mContext)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("customer_id", userPref.getUser_id());
            param.put("category_id", "1");
            param.put("page_index", String.valueOf(start));
            param.put("page_size", String.valueOf(end));

            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, param, null, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataFullloadConfirmed.setVisibility(View.VISIBLE);
                    llFullloadConfirmedList.setVisibility(View.GONE);
                    cNodataFullloadConfirmed.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataFullloadConfirmed.setVisibility(View.VISIBLE);
                    llFullloadConfirmedList.setVisibility(View.GONE);
                    cNodataFullloadConfirmed.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> data) {
                    if (data != null && data.size() > 0) {
                        ArrayList<BookingHistory> dataList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            if (Integer.parseInt(data.get(i).getService_status_id()) == 0) {
                                BookingHistory booking = new BookingHistory();

                                booking.setBooking_id(data.get(i).getBooking_id());
                                booking.setBooking_string_id(data.get(i).getBooking_string_id());
                                booking.setPickup_location(data.get(i).getPickup_location());
                                booking.setDrop_location(data.get(i).getDrop_location());
                                booking.setPickup_date(data.get(i).getPickup_date());
                                booking.setPickup_time(data.get(i).getPickup_time());
                                booking.setVehicle(data.get(i).getVehicle());
                                booking.setBooking_status(data.get(i).getBooking_status());
                                Log.d("detail", data.get(i).getService_status_id());
                                booking.setService_status_id(data.get(i).getService_status_id());
                                booking.setDistance(data.get(i).getDistance());
                                booking.setTotal_invoice_amount(data.get(i).getTotal_invoice_amount());

                                dataList.add(booking);
                            }

                        }
                        if (dataList.size() > 0) {
                            cNodataFullloadConfirmed.setVisibility(View.GONE);
                            llFullloadConfirmedList.setVisibility(View.VISIBLE);
                            // Clears and refills in place instead of appending, so after a success
                            // the adapter shows only this response's matching rows.
                            bookingHistoryArrayList.clear();
                            bookingHistoryArrayList.addAll(dataList);
                            bookingHistoryFullloadAdapter.notifyDataSetChanged();
                        } else {
                            // Tells the adapter that no further data is available, then refreshes
                            // it before switching to the empty state.
                            bookingHistoryFullloadAdapter.setMoreDataAvailable(false);
                            bookingHistoryFullloadAdapter.notifyDataChanged();
                            cNodataFullloadConfirmed.setVisibility(View.VISIBLE);
                            llFullloadConfirmedList.setVisibility(View.GONE);
                            cNodataFullloadConfirmed.setMessage("No Booking History available.");
                            cNodataFullloadConfirmed.setRetryText("Refresh");
                        }
                    } else {
                        // A null or empty response is treated like a response with no matching
                        // rows: more-data is turned off and the empty state is shown.
                        bookingHistoryFullloadAdapter.setMoreDataAvailable(false);
                        bookingHistoryFullloadAdapter.notifyDataChanged();
                        cNodataFullloadConfirmed.setVisibility(View.VISIBLE);
                        llFullloadConfirmedList.setVisibility(View.GONE);
                        cNodataFullloadConfirmed.setMessage("No Booking History available.");
                        cNodataFullloadConfirmed.setRetryText("Refresh");
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    llFullloadConfirmedList.setVisibility(View.GONE);
                    cNodataFullloadConfirmed.setVisibility(View.GONE);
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
