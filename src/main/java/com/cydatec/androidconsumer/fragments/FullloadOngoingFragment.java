/*
 * Shows the signed-in customer's ongoing bookings for category "1" in a vertical list, or an
 * empty/error view when there are none. onCreateView binds the views, builds the adapter over a
 * list the fragment owns, and requests page 0 with size 50. A successful response is filtered to
 * rows with a positive service status; each kept row is copied and relabelled "Ongoing", then
 * added to that shared list. The center spinner marks a load in progress: onStop cancels the task
 * and records whether the spinner was showing, and onStart restarts the load if so.
 * Swipe-to-refresh and the empty view's retry button repeat the same request.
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

public class FullloadOngoingFragment extends BaseFragment {
    public static FullloadOngoingFragment newInstance() {
        Bundle args = new Bundle();
        FullloadOngoingFragment fragment = new FullloadOngoingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final String TAG = "FullloadOngoingFragme";
    @BindView(R.id.flFullloadOngoingList)
    FrameLayout flFullloadOngoingList;
    @BindView(R.id.cNodataFullloadOngoing)
    NoDataView cNodataFullloadOngoing;
    @BindView(R.id.llFullloadOngoingList)
    LinearLayout llFullloadOngoingList;
    @BindView(R.id.srlFullloadOngoingList)
    SwipeRefreshLayout srlFullloadOngoingList;
    @BindView(R.id.rvFullloadOngoing)
    RecyclerView rvFullloadOngoing;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;
    /**
     * Owned by the fragment and handed by reference to the adapter, so updates must mutate this
     * same instance (clear/addAll) and then notify the adapter; reassigning it would leave the
     * adapter showing the old list.
     */
    ArrayList<BookingHistory> bookingHistoryArrayList;
    BookingHistoryFullloadAdapter bookingHistoryFullloadAdapter;
    /**
     * Holds only the most recent request; each load replaces it, and onStop/onStart check this
     * reference to cancel and resume.
     */
    FullloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;
    /**
     * Set in onStop and consumed and reset in onStart, so it only ever covers one stop/start
     * cycle.
     */
    boolean reloadOnStart = false;
    /**
     * Sent as page_index; these two fields are never reassigned in this class, so every load asks
     * for the same page.
     */
    int startIndex = 0;
    /**
     * Sent as page_size rather than as an end position, so a load requests up to 50 rows starting
     * at page 0.
     */
    int endIndex = 50;
    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;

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
        View view = inflater.inflate(R.layout.fragment_fullload_ongoing, null);
        // Binding must happen before initialistView, because setList attaches listeners and the
        // adapter to the bound views.
        ButterKnife.bind(this, view);
        cydatecApp = (CydatecApp) getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        initialistView();
        // Runs on every view creation, so returning to the fragment after its view is rebuilt
        // always triggers a fresh first-page load.
        getBookingHistoryData(startIndex, endIndex);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only when the last load was interrupted mid-flight: onStop saw the spinner
        // visible and cancelled the task. A load that had already finished leaves reloadOnStart
        // false, so no refetch happens.
        if (reloadOnStart && bookingHistoryTask != null && bookingHistoryTask.isCancelled()) {
            getBookingHistoryData(startIndex, endIndex);
        }
        reloadOnStart = false;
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
            // The center spinner is visible only between onLoadingStarted and onLoadingFinished,
            // so this records whether a load was still running; the null check covers a view field
            // that is no longer bound.
            reloadOnStart = pbCenter != null && pbCenter.getVisibility() == View.VISIBLE;
            // Cancelled whenever the fragment stops; onStart uses isCancelled() together with
            // reloadOnStart to decide whether to restart.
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
        // A new list on each view creation, built before setList because the adapter constructor
        // receives it.
        bookingHistoryArrayList = new ArrayList<>();
        setList();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setList() {
        // Retry from the empty/error view repeats the first-page request with the same fields.
        cNodataFullloadOngoing.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        srlFullloadOngoingList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator is dismissed at once; progress is shown through pbCenter by
                // the task's onLoadingStarted instead.
                srlFullloadOngoingList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        // The adapter wraps the shared bookingHistoryArrayList, which is why later code changes
        // that list and calls notifyDataSetChanged.
        bookingHistoryFullloadAdapter = new BookingHistoryFullloadAdapter(mContext, 2, bookingHistoryArrayList);

        bookingHistoryFullloadAdapter.setLoadMoreListener(new BookingHistoryFullloadAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                rvFullloadOngoing.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // Vertical, non-reversed layout with 10 dp converted to pixels as the gap between items.
        rvFullloadOngoing.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvFullloadOngoing.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvFullloadOngoing.setAdapter(bookingHistoryFullloadAdapter);

    }

    private void getBookingHistoryData(int startIndex, int endIndex) {

        // When offline only a snackbar is shown; the list, the empty view and the current task are
        // left untouched.
        if (WSConnect.isNetworkConnected(mContext)) {

            // Clearing before the request means a successful addAll replaces the previous rows
            // instead of appending to them.
            bookingHistoryArrayList.clear();

            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> header = new HashMap<>();
            // The body identifies the customer, the fixed category "1" and the page, while the
            // header carries the stored API token as a Bearer credential.
            params.put("customer_id", userPref.getUser_id());
            params.put("category_id", "1");
            params.put("page_index", String.valueOf(startIndex));
            params.put("page_size", String.valueOf(endIndex));
            header.put("Authorization", "Bearer " + userPref.getApi_token());

            // The listener handles the result outcomes, and the anonymous subclass overrides the
            // loading hooks that drive the center spinner.
            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, params, header, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onFail() {
                    // onFail shows a fixed server-error text, while onError shows the messages the
                    // server returned; both hide the list and show the empty view.
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataFullloadOngoing.setVisibility(View.VISIBLE);
                    llFullloadOngoingList.setVisibility(View.GONE);
                    cNodataFullloadOngoing.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataFullloadOngoing.setVisibility(View.VISIBLE);
                    llFullloadOngoingList.setVisibility(View.GONE);
                    cNodataFullloadOngoing.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> data) {
                    // A null or empty response falls through to the "No Booking History
                    // available." state below.
                    if (data != null && data.size() > 0) {
                        ArrayList<BookingHistory> FilterArrayList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            // Only rows with a status id above zero are kept: "3" is kept, while
                            // "0" or "-1" is dropped. A null or non-numeric id makes
                            // Integer.parseInt throw NumberFormatException.
                            if (Integer.parseInt(data.get(i).getService_status_id()) > 0) {
                                // Builds a fresh object from the listed fields and forces
                                // booking_status to "Ongoing"; any field not copied here keeps the
                                // BookingHistory default.
                                BookingHistory bookingHistory = new BookingHistory();
                                bookingHistory.setBooking_id(data.get(i).getBooking_id());
                                bookingHistory.setBooking_string_id(data.get(i).getBooking_string_id());
                                bookingHistory.setPickup_location(data.get(i).getPickup_location());
                                bookingHistory.setDrop_location(data.get(i).getDrop_location());
                                bookingHistory.setPickup_date(data.get(i).getPickup_date());
                                bookingHistory.setPickup_time(data.get(i).getPickup_time());
                                bookingHistory.setVehicle(data.get(i).getVehicle());
                                bookingHistory.setBooking_status("Ongoing");
                                Log.d("detail", data.get(i).getService_status_id());
                                bookingHistory.setService_status_id(data.get(i).getService_status_id());
                                bookingHistory.setDistance(data.get(i).getDistance());
                                bookingHistory.setTotal_invoice_amount(data.get(i).getTotal_invoice_amount());
                                FilterArrayList.add(bookingHistory);
                            }
                        }
                        // If every row was filtered out, for example 5 rows all with status "0",
                        // the user sees the same empty state as an empty response.
                        if (FilterArrayList.size() > 0) {
                            cNodataFullloadOngoing.setVisibility(View.GONE);
                            llFullloadOngoingList.setVisibility(View.VISIBLE);
                            bookingHistoryArrayList.addAll(FilterArrayList);
                            bookingHistoryFullloadAdapter.notifyDataSetChanged();
                        } else {
                            cNodataFullloadOngoing.setVisibility(View.VISIBLE);
                            llFullloadOngoingList.setVisibility(View.GONE);
                            cNodataFullloadOngoing.setMessage("No Booking History available.");
                            // The retry button then reads "Refresh" and runs the retry listener
                            // set in setList.
                            cNodataFullloadOngoing.setRetryText("Refresh");
                        }
                    } else {
                        cNodataFullloadOngoing.setVisibility(View.VISIBLE);
                        llFullloadOngoingList.setVisibility(View.GONE);
                        cNodataFullloadOngoing.setMessage("No Booking History available.");
                        cNodataFullloadOngoing.setRetryText("Refresh");
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    llFullloadOngoingList.setVisibility(View.GONE);
                    cNodataFullloadOngoing.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    // Only the spinner is hidden here; whether the list or the empty view appears
                    // is decided by the listener callbacks.
                    pbCenter.setVisibility(View.GONE);
                }

            };
            bookingHistoryTask.execute();
        } else {
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }

    /**
     * Same request and filtering as getBookingHistoryData, except the header map is null, the list
     * is cleared only after a non-empty filtered result, and an empty result also marks the
     * adapter as having no more data.
     */
    private void loadMoreBookingAllList(int startIndex, int pageSize) {
        if (WSConnect.isNetworkConnected(mContext)) {

            HashMap<String, String> params = new HashMap<>();
            params.put("customer_id", userPref.getUser_id());
            params.put("category_id", "1");
            params.put("page_index", String.valueOf(startIndex));
            params.put("page_size", String.valueOf(pageSize));
            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, params, null, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataFullloadOngoing.setVisibility(View.VISIBLE);
                    llFullloadOngoingList.setVisibility(View.GONE);
                    cNodataFullloadOngoing.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataFullloadOngoing.setVisibility(View.VISIBLE);
                    llFullloadOngoingList.setVisibility(View.GONE);
                    cNodataFullloadOngoing.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> data) {
                    if (data != null && data.size() > 0) {
                        ArrayList<BookingHistory> FilterArrayList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            if (Integer.parseInt(data.get(i).getService_status_id()) > 0) {
                                BookingHistory bookingHistory = new BookingHistory();
                                bookingHistory.setBooking_id(data.get(i).getBooking_id());
                                bookingHistory.setBooking_string_id(data.get(i).getBooking_string_id());
                                bookingHistory.setPickup_location(data.get(i).getPickup_location());
                                bookingHistory.setDrop_location(data.get(i).getDrop_location());
                                bookingHistory.setPickup_date(data.get(i).getPickup_date());
                                bookingHistory.setPickup_time(data.get(i).getPickup_time());
                                bookingHistory.setVehicle(data.get(i).getVehicle());
                                bookingHistory.setBooking_status("Ongoing");
                                Log.d("detail", data.get(i).getService_status_id());
                                bookingHistory.setService_status_id(data.get(i).getService_status_id());
                                bookingHistory.setDistance(data.get(i).getDistance());
                                bookingHistory.setTotal_invoice_amount(data.get(i).getTotal_invoice_amount());
                                FilterArrayList.add(bookingHistory);
                            }
                        }
                        if (FilterArrayList.size() > 0) {
                            cNodataFullloadOngoing.setVisibility(View.GONE);
                            llFullloadOngoingList.setVisibility(View.VISIBLE);
                            // Cleared here, inside success, so a failed or empty response leaves
                            // the earlier rows in the list.
                            bookingHistoryArrayList.clear();
                            bookingHistoryArrayList.addAll(FilterArrayList);
                            bookingHistoryFullloadAdapter.notifyDataSetChanged();
                        } else {

                            // Tells the adapter no further pages exist once a response yields
                            // nothing to show, whether it is empty or fully filtered out.
                            bookingHistoryFullloadAdapter.setMoreDataAvailable(false);
                            bookingHistoryFullloadAdapter.notifyDataChanged();

                            cNodataFullloadOngoing.setVisibility(View.VISIBLE);
                            llFullloadOngoingList.setVisibility(View.GONE);
                            cNodataFullloadOngoing.setMessage("No Booking History available.");
                            cNodataFullloadOngoing.setRetryText("Refresh");
                        }
                    } else {

                        bookingHistoryFullloadAdapter.setMoreDataAvailable(false);
                        bookingHistoryFullloadAdapter.notifyDataChanged();

                        cNodataFullloadOngoing.setVisibility(View.VISIBLE);
                        llFullloadOngoingList.setVisibility(View.GONE);
                        cNodataFullloadOngoing.setMessage("No Booking History available.");
                        cNodataFullloadOngoing.setRetryText("Refresh");
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    llFullloadOngoingList.setVisibility(View.GONE);
                    cNodataFullloadOngoing.setVisibility(View.GONE);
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
