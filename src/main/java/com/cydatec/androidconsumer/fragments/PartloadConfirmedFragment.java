/*
 * Shows the part-load bookings whose service status id is 0 as a vertical list fetched from the
 * booking history service. onCreateView binds the views, builds the empty list and its adapter in
 * setList, then requests the first page; the retry button, swipe-to-refresh and onStart all re-run
 * that same request with the same page values. The request's listener filters the response,
 * refills bookingHistoryArrayList, which the adapter was built over, and switches between the list
 * container, the NoDataView and the centre spinner. onStop cancels a running request so that a
 * later onStart can restart it.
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

public class PartloadConfirmedFragment extends BaseFragment {

    /**
     * Exactly 23 characters, the longest tag Log.isLoggable accepts on older Android versions.
     */
    public static final String TAG = "PartloadConfirmedFragme";

    CydatecApp cydatecApp;

    //Api Call
    PartloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;

    /**
     * userPref supplies the customer id and the bearer token for each request, so it must be set
     * before any request is built.
     */
    AppPref appPref;
    UserPref userPref;

    //View
    @BindView(R.id.flPartloadConfirmedList)
    FrameLayout flPartloadConfirmedList;
    /**
     * Shown in place of the list after a failure, an error or an empty result; its retry button
     * re-runs the first-page request.
     */
    @BindView(R.id.cNodataPartloadConfirmed)
    NoDataView cNodataPartloadConfirmed;
    /**
     * Container for the swipe layout and list; hidden while loading and whenever the NoDataView is
     * shown.
     */
    @BindView(R.id.llPartloadConfirmedList)
    LinearLayout llPartloadConfirmedList;
    @BindView(R.id.srlPartloadConfirmedList)
    SwipeRefreshLayout srlPartloadConfirmedList;
    @BindView(R.id.rvPartloadConfirmed)
    RecyclerView rvPartloadConfirmed;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    /**
     * Shown by onLoadingStarted and hidden by onLoadingFinished; onStart reads its visibility to
     * tell whether a load was cut off before finishing.
     */
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;

    //Partload Adapter
    ArrayList<BookingHistory> bookingHistoryArrayList;
    /**
     * Built in setList over bookingHistoryArrayList; the callbacks clear and refill that same list
     * in place and then notify the adapter.
     */
    BookingHistoryPartloadAdapter bookingHistoryListAdapter;

    /**
     * Sent as page_index and page_size; neither value is changed here, so every request asks for
     * index 0 with size 50.
     */
    int startIndex = 0;
    int endIndex = 50;

    public PartloadConfirmedFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty and nothing reads arguments back, so this is the same as
     * calling the constructor.
     */
    public static PartloadConfirmedFragment newInstance() {
        Bundle args = new Bundle();
        PartloadConfirmedFragment fragment = new PartloadConfirmedFragment();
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

        View view = inflater.inflate(R.layout.fragment_partload_confirmed, null);
        // Binding must come before initialistView, because setList and the request callbacks
        // dereference the bound views.
        ButterKnife.bind(this, view);
        // getActivity is non-null here because onCreateView runs only while the fragment is
        // attached.
        cydatecApp = (CydatecApp) this.getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);

        // The list must exist before the first request, since getBookingHistoryData clears it
        // straight away.
        initialistView();
        getBookingHistoryData(startIndex, endIndex);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // All three conditions mean onStop cancelled a request whose spinner was still up, so the
        // load never completed and is started again; a request that finished hides pbCenter and is
        // not repeated.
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
        // Cancels any in-flight request so its callbacks do not touch the views after the fragment
        // stops; onStart checks for this cancelled state.
        if (bookingHistoryTask != null)
            bookingHistoryTask.cancel(true);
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
     * Creates the shared list and wires up the views and adapter; runs once per onCreateView.
     */
    private void initialistView() {
        bookingHistoryArrayList = new ArrayList<>();
        setList();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setList() {

        // Retry uses the same fixed page values as the first load, so it repeats the whole request
        // rather than continuing from where it stopped.
        cNodataPartloadConfirmed.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getBookingHistoryData(startIndex, endIndex);
            }
        });

        srlPartloadConfirmedList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The swipe indicator is dismissed at once; progress is shown instead by pbCenter
                // through onLoadingStarted.
                srlPartloadConfirmedList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);

            }
        });

        bookingHistoryListAdapter = new BookingHistoryPartloadAdapter(mContext, 1, bookingHistoryArrayList);
        bookingHistoryListAdapter.setLoadMoreListener(new BookingHistoryPartloadAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                rvPartloadConfirmed.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        });
        rvPartloadConfirmed.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Spacing of 10 dp between rows, converted to pixels for the decoration.
        rvPartloadConfirmed.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvPartloadConfirmed.setAdapter(bookingHistoryListAdapter);
    }

    /**
     * Without a network it only shows a snackbar and leaves the views and list as they were.
     * Otherwise it clears the list, sends the customer id, category 1 and the page values with a
     * bearer token, and lets the listener decide what to show. Every call replaces
     * bookingHistoryTask, which onStart and onStop use.
     */
    private void getBookingHistoryData(int pageIndex, int pageSize) {

        if (WSConnect.isNetworkConnected(mContext)) {

            // Cleared before the request; it is refilled only when the response yields at least
            // one booking with status 0.
            bookingHistoryArrayList.clear();

            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> headers = new HashMap<>();
            params.put("customer_id", userPref.getUser_id());
            params.put("category_id", "1");
            params.put("page_index", String.valueOf(pageIndex));
            params.put("page_size", String.valueOf(pageSize));
            // The token goes in the Authorization header as "Bearer " followed by the value stored
            // in userPref.
            headers.put("Authorization", "Bearer " +userPref.getApi_token());

            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, params, headers, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onFail() {

                    // The same text goes to a snackbar and to the NoDataView, and the list is
                    // hidden.
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataPartloadConfirmed.setVisibility(View.VISIBLE);
                    llPartloadConfirmedList.setVisibility(View.GONE);
                    cNodataPartloadConfirmed.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    // The server's own message is shown in both the snackbar and the NoDataView.
                    CommonAlert.showSnackBarNotification(mContext,  result.getMessages(), "", null);
                    cNodataPartloadConfirmed.setVisibility(View.VISIBLE);
                    llPartloadConfirmedList.setVisibility(View.GONE);
                    cNodataPartloadConfirmed.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> allBookingHistoryArrayList) {
                    // A null list and an empty list both lead to the same "No Booking History
                    // available." state in the else branch.
                    if (allBookingHistoryArrayList != null && allBookingHistoryArrayList.size() > 0) {

                        ArrayList<BookingHistory> confirmedArraylist = new ArrayList<>();

                        for(int i=0;i<allBookingHistoryArrayList.size();i++)
                        {
                            // The status arrives as a string and is parsed here; a value that is
                            // not a plain integer makes Integer.parseInt throw
                            // NumberFormatException inside the callback.
                            int status_id=Integer.parseInt(allBookingHistoryArrayList.get(i).getService_status_id());

                            if(status_id==0){
                                // Each kept booking is copied field by field into a new object;
                                // fields not set below keep whatever a new BookingHistory starts
                                // with.
                                BookingHistory bookingHistory=new BookingHistory();
                                bookingHistory.setBooking_id(allBookingHistoryArrayList.get(i).getBooking_id());
                                bookingHistory.setBooking_string_id(allBookingHistoryArrayList.get(i).getBooking_string_id());
                                bookingHistory.setPickup_location(allBookingHistoryArrayList.get(i).getPickup_location());
                                bookingHistory.setDrop_location(allBookingHistoryArrayList.get(i).getDrop_location());
                                bookingHistory.setPickup_date(allBookingHistoryArrayList.get(i).getPickup_date());
                                bookingHistory.setPickup_time(allBookingHistoryArrayList.get(i).getPickup_time());
                                bookingHistory.setVehicle(allBookingHistoryArrayList.get(i).getVehicle());
                                bookingHistory.setBooking_status(allBookingHistoryArrayList.get(i).getBooking_status());
                                // Logs the raw status string under the tag "detail" for each kept
                                // booking.
                                Log.d("detail",allBookingHistoryArrayList.get(i).getService_status_id());
                                bookingHistory.setService_status_id(allBookingHistoryArrayList.get(i).getService_status_id());
                                bookingHistory.setDistance(allBookingHistoryArrayList.get(i).getDistance());
                                bookingHistory.setTotal_invoice_amount(allBookingHistoryArrayList.get(i).getTotal_invoice_amount());

                                confirmedArraylist.add(bookingHistory);
                            }

                        }

                        // Example: five bookings with statuses 0, 2, 0, 1 and 3 show two rows; if
                        // none has status 0, the NoDataView appears with a Refresh button even
                        // though the server returned data.
                        if (confirmedArraylist.size() > 0) {

                            cNodataPartloadConfirmed.setVisibility(View.GONE);
                            llPartloadConfirmedList.setVisibility(View.VISIBLE);
                            // The list was already cleared before the request; it is cleared again
                            // so only this response's bookings remain.
                            bookingHistoryArrayList.clear();
                            bookingHistoryArrayList.addAll(confirmedArraylist);
                            bookingHistoryListAdapter.notifyDataSetChanged();
                        }
                        else {
                            cNodataPartloadConfirmed.setVisibility(View.VISIBLE);
                            llPartloadConfirmedList.setVisibility(View.GONE);
                            cNodataPartloadConfirmed.setMessage("No Booking History available.");
                            cNodataPartloadConfirmed.setRetryText("Refresh");
                        }
                    }
                    else {
                        // Reached when the response list is null or empty; shows the same empty
                        // state as when no booking has status 0.
                        cNodataPartloadConfirmed.setVisibility(View.VISIBLE);
                        llPartloadConfirmedList.setVisibility(View.GONE);
                        cNodataPartloadConfirmed.setMessage("No Booking History available.");
                        cNodataPartloadConfirmed.setRetryText("Refresh");
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    // Hides both the list and the NoDataView so only the spinner shows; the
                    // listener callbacks then reveal one of the two.
                    llPartloadConfirmedList.setVisibility(View.GONE);
                    cNodataPartloadConfirmed.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    // Hides only the spinner; whether the list or the NoDataView appears is set by
                    // onFail, onError or onSuccess.
                    pbCenter.setVisibility(View.GONE);
                }
            };
            bookingHistoryTask.execute();

        }
        else {
            //No Internet
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }

    }

    /**
     * Same request and filtering as getBookingHistoryData, except that it passes null instead of
     * the headers map, does not clear the list before sending, and marks the adapter as having no
     * more data when a response yields no booking with status 0.
     */
    private void loadMoreBookingAllList(int pageIndex, int pageSize) {

        if (WSConnect.isNetworkConnected(mContext)) {

            HashMap<String, String> params = new HashMap<>();
            params.put("customer_id", userPref.getUser_id());
            params.put("category_id", "1");
            params.put("page_index", String.valueOf(pageIndex));
            params.put("page_size", String.valueOf(pageSize));

            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, params, null, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onFail() {

                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                    cNodataPartloadConfirmed.setVisibility(View.VISIBLE);
                    llPartloadConfirmedList.setVisibility(View.GONE);
                    cNodataPartloadConfirmed.setMessage("Servers Error. Please contact support team.");
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                    cNodataPartloadConfirmed.setVisibility(View.VISIBLE);
                    llPartloadConfirmedList.setVisibility(View.GONE);
                    cNodataPartloadConfirmed.setMessage(result.getMessages());
                }

                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> allBookingHistoryArrayList) {
                    if (allBookingHistoryArrayList != null && allBookingHistoryArrayList.size() > 0) {

                        ArrayList<BookingHistory> confirmedArraylist = new ArrayList<>();

                        for(int i=0;i<allBookingHistoryArrayList.size();i++)
                        {
                            int status_id=Integer.parseInt(allBookingHistoryArrayList.get(i).getService_status_id());

                            if(status_id==0){
                                BookingHistory bookingHistory=new BookingHistory();
                                bookingHistory.setBooking_id(allBookingHistoryArrayList.get(i).getBooking_id());
                                bookingHistory.setBooking_string_id(allBookingHistoryArrayList.get(i).getBooking_string_id());
                                bookingHistory.setPickup_location(allBookingHistoryArrayList.get(i).getPickup_location());
                                bookingHistory.setDrop_location(allBookingHistoryArrayList.get(i).getDrop_location());
                                bookingHistory.setPickup_date(allBookingHistoryArrayList.get(i).getPickup_date());
                                bookingHistory.setPickup_time(allBookingHistoryArrayList.get(i).getPickup_time());
                                bookingHistory.setVehicle(allBookingHistoryArrayList.get(i).getVehicle());
                                bookingHistory.setBooking_status(allBookingHistoryArrayList.get(i).getBooking_status());
                                Log.d("detail",allBookingHistoryArrayList.get(i).getService_status_id());
                                bookingHistory.setService_status_id(allBookingHistoryArrayList.get(i).getService_status_id());
                                bookingHistory.setDistance(allBookingHistoryArrayList.get(i).getDistance());
                                bookingHistory.setTotal_invoice_amount(allBookingHistoryArrayList.get(i).getTotal_invoice_amount());

                                confirmedArraylist.add(bookingHistory);
                            }

                        }

                        // On success the list is replaced with this page's status-0 bookings, not
                        // appended to.
                        if (confirmedArraylist.size() > 0) {

                            cNodataPartloadConfirmed.setVisibility(View.GONE);
                            llPartloadConfirmedList.setVisibility(View.VISIBLE);
                            bookingHistoryArrayList.clear();
                            bookingHistoryArrayList.addAll(confirmedArraylist);
                            bookingHistoryListAdapter.notifyDataSetChanged();
                        }
                        else {
                            // Tells the adapter there is no more data, then notifies it through
                            // the adapter's own notifyDataChanged before showing the empty state.
                            bookingHistoryListAdapter.setMoreDataAvailable(false);
                            bookingHistoryListAdapter.notifyDataChanged();
                            cNodataPartloadConfirmed.setVisibility(View.VISIBLE);
                            llPartloadConfirmedList.setVisibility(View.GONE);
                            cNodataPartloadConfirmed.setMessage("No Booking History available.");
                            cNodataPartloadConfirmed.setRetryText("Refresh");
                        }

                    } else {
                        // A null or empty response also marks the adapter as having no more data
                        // and then shows the same empty state.
                        bookingHistoryListAdapter.setMoreDataAvailable(false);
                        bookingHistoryListAdapter.notifyDataChanged();
                        cNodataPartloadConfirmed.setVisibility(View.VISIBLE);
                        llPartloadConfirmedList.setVisibility(View.GONE);
                        cNodataPartloadConfirmed.setMessage("No Booking History available.");
                        cNodataPartloadConfirmed.setRetryText("Refresh");
                    }
                }
            }) {
                @Override
                protected void onLoadingStarted() {
                    // Same loading behaviour as the first-page request: list and NoDataView
                    // hidden, centre spinner shown.
                    llPartloadConfirmedList.setVisibility(View.GONE);
                    cNodataPartloadConfirmed.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };
            // Stored in bookingHistoryTask, replacing any earlier request, so onStop cancels
            // whichever request was started last.
            bookingHistoryTask.execute();

        } else {
            //No Internet
            CommonAlert.showSnackBarNotification(mContext, "No Internet Coonection", null, null);
        }

    }

}
