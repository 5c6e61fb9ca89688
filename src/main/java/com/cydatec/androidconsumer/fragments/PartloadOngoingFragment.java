/*
 * Shows the signed-in customer's ongoing part-load bookings in a scrolling list, fetched page by
 * page from a booking-history request. onCreateView binds the views, builds the adapter over a
 * shared list and sends the first request. Swipe-to-refresh and the no-data view's retry button
 * send the same request again. Each response is filtered to entries whose service status id parses
 * to a positive number, and the kept entries replace the contents of the shared list. Empty
 * results, failures and errors hide the list and show the no-data view with a message instead.
 * onStop cancels a request still in flight and onStart sends it again.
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

public class PartloadOngoingFragment extends BaseFragment {
    public static final String TAG = "PartloadOngoingFragme";
    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;
    /**
     * The backing list handed to the adapter in setList. Requests clear and refill this same
     * object rather than replacing it, so the adapter keeps reading the current data after
     * notifyDataSetChanged.
     */
    ArrayList<BookingHistory> bookingHistoryArrayList;
    BookingHistoryPartloadAdapter bookingHistoryListAdapter;
    /**
     * Holds the most recently started request so onStop can cancel it; each new request overwrites
     * it, so only the latest one is reachable.
     */
    PartloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;
    /**
     * Set in onStop when a load was cancelled while still showing its spinner, and consumed and
     * reset by the next onStart.
     */
    boolean reloadOnStart;
    @BindView(R.id.flPartloadOngoingList)
    FrameLayout flPartloadOngoingList;
    @BindView(R.id.cNodataPartloadOngoing)
    NoDataView cNodataPartloadOngoing;
    @BindView(R.id.llPartloadOngoingList)
    LinearLayout llPartloadOngoingList;
    @BindView(R.id.srlPartloadOngoingList)
    SwipeRefreshLayout srlPartloadOngoingList;
    @BindView(R.id.rvPartloadOngoing)
    RecyclerView rvPartloadOngoing;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;
    /**
     * Sent as page_index and page_size, so the initial, retry and refresh requests ask for
     * page_index 0 with page_size 50.
     */
    int startIndex = 0;
    int endIndex = 50;

    public PartloadOngoingFragment() {
    }

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static PartloadOngoingFragment newInstance() {
        Bundle args = new Bundle();
        PartloadOngoingFragment fragment = new PartloadOngoingFragment();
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
        View view = inflater.inflate(R.layout.fragment_partload_ongoing, null);
        // Binding must happen before initialistView, because setList installs listeners and the
        // adapter on the bound views.
        ButterKnife.bind(this, view);
        // getActivity() is dereferenced directly, so this relies on the fragment being attached
        // when its view is created.
        cydatecApp = (CydatecApp) getActivity().getApplication();
        // Both prefs must exist before getBookingHistoryData runs, since it reads the user id and
        // API token from userPref.
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        initialistView();
        // Cleared before the first request so that the onStart following this onCreateView does
        // not send a second, duplicate request.
        reloadOnStart = false;
        getBookingHistoryData(startIndex, endIndex);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: the user leaves while the first page is loading, so onStop sets the flag; on
        // return onStart clears it and re-sends page_index 0, page_size 50.
        if (reloadOnStart) {
            reloadOnStart = false;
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
        // Without a task nothing is cancelled and reloadOnStart keeps its previous value.
        if (bookingHistoryTask != null) {
            // pbCenter is shown in onLoadingStarted and hidden in onLoadingFinished, so its
            // visibility tells whether the request was still running. It is read before cancel so
            // the check sees the state prior to cancelling.
            reloadOnStart = pbCenter.getVisibility() == View.VISIBLE;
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
     * The list has to exist before setList, because the adapter is constructed with this very
     * instance.
     */
    private void initialistView() {
        bookingHistoryArrayList = new ArrayList<>();
        setList();
    }

    /**
     * The annotation only tells lint to treat the method as API 23; it adds no runtime version
     * check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void setList() {
        // Retry re-sends the first page with the same start and size values.
        cNodataPartloadOngoing.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBookingHistoryData(startIndex, endIndex);
            }
        });
        srlPartloadOngoingList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; loading progress is shown by pbCenter
                // through onLoadingStarted instead.
                srlPartloadOngoingList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);
            }
        });
        bookingHistoryListAdapter = new BookingHistoryPartloadAdapter(mContext, 1, bookingHistoryArrayList);
        bookingHistoryListAdapter.setLoadMoreListener(new BookingHistoryPartloadAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                rvPartloadOngoing.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        rvPartloadOngoing.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Spacing between rows is 10 dp, converted to pixels for the current screen density.
        rvPartloadOngoing.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvPartloadOngoing.setAdapter(bookingHistoryListAdapter);
    }

    /**
     * Sends one page request and routes the outcome to the views. Success with kept entries shows
     * the list; an empty or fully filtered result, a failure or an error shows the no-data view.
     */
    private void getBookingHistoryData(int page_index, int page_size) {
        // When offline only a snackbar is shown; the list, the no-data view and any earlier data
        // are left as they were.
        if (WSConnect.isNetworkConnected(mContext)) {
            // The backing list is emptied before sending; the list container is hidden in
            // onLoadingStarted while the request runs.
            bookingHistoryArrayList.clear();
            HashMap<String, String> param = new HashMap<>();
            HashMap<String, String> header = new HashMap<>();
            param.put("customer_id", userPref.getUser_id());
            param.put("category_id", "1");
            param.put("page_index", String.valueOf(page_index));
            param.put("page_size", String.valueOf(page_size));
            // The API token travels as a bearer credential in the Authorization header.
            header.put("Authorization", "Bearer " + userPref.getApi_token());
            // The anonymous subclass overrides the task's loading hooks to toggle the spinner,
            // while the listener decides which view to reveal once a result arrives.
            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, param, header, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> data) {
                    // A null or empty response falls to the else branch and shows the "No Booking
                    // History available." message.
                    if (data != null && data.size() > 0) {
                        ArrayList<BookingHistory> bookings = new ArrayList<>();
                        for(int index = 0; index < data.size(); index++) {
                            // Only entries with a positive status are kept. For example, statuses
                            // "0", "3" and "-1" keep just the "3" entry. A null or non-numeric
                            // status makes Integer.parseInt throw NumberFormatException.
                            if (Integer.parseInt(data.get(index).getService_status_id()) > 0) {
                                // Fresh objects receive only the fields copied below; any other
                                // field of BookingHistory keeps its default.
                                BookingHistory bookingHistory = new BookingHistory();
                                bookingHistory.setBooking_id(data.get(index).getBooking_id());
                                bookingHistory.setBooking_string_id(data.get(index).getBooking_string_id());
                                bookingHistory.setPickup_location(data.get(index).getPickup_location());
                                bookingHistory.setDrop_location(data.get(index).getDrop_location());
                                bookingHistory.setPickup_date(data.get(index).getPickup_date());
                                bookingHistory.setPickup_time(data.get(index).getPickup_time());
                                bookingHistory.setVehicle(data.get(index).getVehicle());

                                // Every kept entry is labelled "Ongoing", whatever status text the
                                // server sent.
                                bookingHistory.setBooking_status("Ongoing");
                                Log.d("detail", data.get(index).getService_status_id());
                                bookingHistory.setService_status_id(data.get(index).getService_status_id());
                                bookingHistory.setDistance(data.get(index).getDistance());
                                bookingHistory.setTotal_invoice_amount(data.get(index).getTotal_invoice_amount());
                                bookings.add(bookingHistory);
                            }
                        }

                        // If every entry was filtered out, the same no-data view as an empty
                        // response is shown.
                        if(bookings.size() > 0) {
                            cNodataPartloadOngoing.setVisibility(View.GONE);
                            llPartloadOngoingList.setVisibility(View.VISIBLE);
                            bookingHistoryArrayList.clear();
                            bookingHistoryArrayList.addAll(bookings);
                            bookingHistoryListAdapter.notifyDataSetChanged();
                        } else {
                            cNodataPartloadOngoing.setVisibility(View.VISIBLE);
                            llPartloadOngoingList.setVisibility(View.GONE);
                            cNodataPartloadOngoing.setMessage("No Booking History available.");
                            cNodataPartloadOngoing.setRetryText("Refresh");
                        }
                    } else {
                        cNodataPartloadOngoing.setVisibility(View.VISIBLE);
                        llPartloadOngoingList.setVisibility(View.GONE);
                        cNodataPartloadOngoing.setMessage("No Booking History available.");
                        cNodataPartloadOngoing.setRetryText("Refresh");
                    }
                }

                @Override
                public void onFail() {
                    // Unlike the empty-result case, the retry text is not set here, so the button
                    // keeps whatever label it last had.
                    CommonAlert.showSnackBarNotification(
                            mContext,
                            "Servers Error. Please contact support team.", "", null);
                    cNodataPartloadOngoing.setVisibility(View.VISIBLE);
                    llPartloadOngoingList.setVisibility(View.GONE);
                    cNodataPartloadOngoing.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result error) {
                    CommonAlert.showSnackBarNotification(
                            mContext,
                            error.getMessages(), "", null);
                    cNodataPartloadOngoing.setVisibility(View.VISIBLE);
                    llPartloadOngoingList.setVisibility(View.GONE);
                    cNodataPartloadOngoing.setMessage(error.getMessages());
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    llPartloadOngoingList.setVisibility(View.GONE);
                    cNodataPartloadOngoing.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    // Only the spinner is hidden here; visibility of the list or no-data view is
                    // left to the listener callbacks.
                    pbCenter.setVisibility(View.GONE);
                }
            };
            bookingHistoryTask.execute();
        } else {
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }
    }

    /**
     * Follows the same filter-and-show flow as getBookingHistoryData, with these differences: it
     * does not clear the list before sending, passes null for the header map, and on an empty or
     * fully filtered result also switches off the adapter's more-data flag.
     */
    private void loadMoreBookingAllList(int page_index, int page_size) {
        if (WSConnect.isNetworkConnected(mContext)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("customer_id", userPref.getUser_id());
            param.put("category_id", "1");
            param.put("page_index", String.valueOf(page_index));
            param.put("page_size", String.valueOf(page_size));

            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, param, null, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> data) {
                    if (data != null && data.size() > 0) {
                        ArrayList<BookingHistory> bookings = new ArrayList<>();
                        for(int index = 0; index < data.size(); index++) {
                            if (Integer.parseInt(data.get(index).getService_status_id()) > 0) {
                                BookingHistory bookingHistory = new BookingHistory();
                                bookingHistory.setBooking_id(data.get(index).getBooking_id());
                                bookingHistory.setBooking_string_id(data.get(index).getBooking_string_id());
                                bookingHistory.setPickup_location(data.get(index).getPickup_location());
                                bookingHistory.setDrop_location(data.get(index).getDrop_location());
                                bookingHistory.setPickup_date(data.get(index).getPickup_date());
                                bookingHistory.setPickup_time(data.get(index).getPickup_time());
                                bookingHistory.setVehicle(data.get(index).getVehicle());

                                bookingHistory.setBooking_status("Ongoing");
                                Log.d("detail", data.get(index).getService_status_id());
                                bookingHistory.setService_status_id(data.get(index).getService_status_id());
                                bookingHistory.setDistance(data.get(index).getDistance());
                                bookingHistory.setTotal_invoice_amount(data.get(index).getTotal_invoice_amount());
                                bookings.add(bookingHistory);
                            }
                        }

                        if(bookings.size() > 0) {
                            cNodataPartloadOngoing.setVisibility(View.GONE);
                            llPartloadOngoingList.setVisibility(View.VISIBLE);
                            // Kept entries replace the current list contents rather than being
                            // appended after them.
                            bookingHistoryArrayList.clear();
                            bookingHistoryArrayList.addAll(bookings);
                            bookingHistoryListAdapter.notifyDataSetChanged();
                        } else {
                            // The adapter is told no further pages exist before it is notified, so
                            // it stops requesting more.
                            bookingHistoryListAdapter.setMoreDataAvailable(false);
                            bookingHistoryListAdapter.notifyDataChanged();

                            cNodataPartloadOngoing.setVisibility(View.VISIBLE);
                            llPartloadOngoingList.setVisibility(View.GONE);
                            cNodataPartloadOngoing.setMessage("No Booking History available.");
                            cNodataPartloadOngoing.setRetryText("Refresh");
                        }

                    } else {
                        bookingHistoryListAdapter.setMoreDataAvailable(false);
                        bookingHistoryListAdapter.notifyDataChanged();
                        cNodataPartloadOngoing.setVisibility(View.VISIBLE);
                        llPartloadOngoingList.setVisibility(View.GONE);
                        cNodataPartloadOngoing.setMessage("No Booking History available.");
                        cNodataPartloadOngoing.setRetryText("Refresh");
                    }
                }

                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(
                            mContext,
                            "Servers Error. Please contact support team.", "", null);
                    cNodataPartloadOngoing.setVisibility(View.VISIBLE);
                    llPartloadOngoingList.setVisibility(View.GONE);
                    cNodataPartloadOngoing.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result error) {
                    CommonAlert.showSnackBarNotification(
                            mContext,
                            error.getMessages(), "", null);
                    cNodataPartloadOngoing.setVisibility(View.VISIBLE);
                    llPartloadOngoingList.setVisibility(View.GONE);
                    cNodataPartloadOngoing.setMessage(error.getMessages());
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    llPartloadOngoingList.setVisibility(View.GONE);
                    cNodataPartloadOngoing.setVisibility(View.GONE);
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
