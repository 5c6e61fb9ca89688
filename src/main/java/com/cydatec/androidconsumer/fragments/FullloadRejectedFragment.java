/*
 * Shows a customer's booking history in a vertical list, fetched from the server through
 * FullloadBookingHistoryTask with category_id "4". onCreateView binds the views, creates the empty
 * list and adapter in setList, and then starts the first request. The retry button on the no-data
 * view and swipe-to-refresh both repeat that same request. Every request writes into the one
 * bookingHistoryArrayList that the adapter was given and then tells the adapter to redraw. onStop
 * cancels the running task, and onStart starts it again if it was cancelled while pbCenter was
 * still showing.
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

public class FullloadRejectedFragment extends BaseFragment {
    public static final String TAG = "FullloadRejectedFragmen";

    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;

    @BindView(R.id.flFullloadRejectedList)
    FrameLayout flFullloadRejectedList;
    @BindView(R.id.cNodataFullloadRejected)
    NoDataView cNodataFullloadRejected;
    @BindView(R.id.llFullloadRejectedList)
    LinearLayout llFullloadRejectedList;

    @BindView(R.id.srlFullloadRejectedList)
    SwipeRefreshLayout srlFullloadRejectedList;

    @BindView(R.id.rvFullloadRejected)
    RecyclerView rvFullloadRejected;
    /**
     * This same list object is passed to the adapter in setList; requests clear it, fill it and
     * then notify the adapter, so it is never replaced by a new instance.
     */
    ArrayList<BookingHistory> bookingHistoryArrayList;

    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;

    BookingHistoryFullloadAdapter bookingHistoryFullloadAdapter;

    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;
    /**
     * These are sent as page_index and page_size. No shown code assigns them again, so every
     * request asks for page_index "0" with page_size "50".
     */
    int startIndex = 0;
    int endIndex = 50;
    /**
     * Holds the most recent request so that onStop can cancel it and onStart can check isCancelled
     * on it; each new request overwrites it.
     */
    FullloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;


    /**
     * The arguments Bundle is empty, so the fragment reads nothing from it.
     */
    public static FullloadRejectedFragment newInstance() {
        Bundle args = new Bundle();

        FullloadRejectedFragment fragment = new FullloadRejectedFragment();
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
        View view = inflater.inflate(R.layout.fragment_fullload_rejected, null);
        // Binding has to come before initialistView, because setList uses the bound views and
        // would otherwise hit null fields.
        ButterKnife.bind(this, view);
        cydatecApp = (CydatecApp)getActivity().getApplication();
        // The prefs are built from mContext, which BaseFragment supplies. They must exist before
        // the request on the next lines, which reads the user id and API token from userPref.
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);
        initialistView();
        getBookingHistoryData(startIndex, endIndex);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A visible pbCenter is taken as the sign that the cancelled load never completed. For
        // example, leaving the screen mid-load cancels the task in onStop, and on return this
        // branch requests the first page again. A finished load has hidden pbCenter, so it is not
        // repeated.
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
        // Cancelling before super.onStop marks the task as cancelled, which is the state that
        // onStart checks when deciding whether to reload.
        if (bookingHistoryTask != null){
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
     * This must run before any call to getBookingHistoryData, since that method calls clear() on
     * the list and the adapter is created here.
     */
    private void initialistView(){
        bookingHistoryArrayList = new ArrayList<>();
        setList();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setList(){
        cNodataFullloadRejected.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        srlFullloadRejectedList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is dismissed at once because the task's onLoadingStarted shows
                // pbCenter as the loading indicator instead.
                srlFullloadRejectedList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        // The adapter receives the shared list, so later addAll and clear calls on
        // bookingHistoryArrayList change what it shows once it is notified.
        bookingHistoryFullloadAdapter = new BookingHistoryFullloadAdapter(mContext, 2,
                bookingHistoryArrayList);
        bookingHistoryFullloadAdapter.setLoadMoreListener(new BookingHistoryFullloadAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                rvFullloadRejected.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        // The list is vertical and not reversed, with a 10dp gap between items, converted to
        // pixels by Utils.dpToPx.
        rvFullloadRejected.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvFullloadRejected.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvFullloadRejected.setAdapter(bookingHistoryFullloadAdapter);
    }

    /**
     * Loads one page and replaces the shown list with it. When the device is offline, only a
     * snackbar appears and the list and no-data view are left as they were. Otherwise the task's
     * loading hooks toggle the spinner, and exactly one of the three listener callbacks decides
     * whether the list or the no-data view becomes visible.
     */
    private void getBookingHistoryData(int startIndex, int endIndex){
        if(WSConnect.isNetworkConnected(mContext)){
            // The list is cleared before the request so that the result replaces the old content
            // rather than adding to it. For example, if 50 items are shown and a refresh returns
            // 30, the list holds 30 afterwards.
            bookingHistoryArrayList.clear();
            HashMap<String, String> requestParams = new HashMap<>();
            HashMap<String, String> headerParams = new HashMap<>();

            requestParams.put("customer_id", userPref.getUser_id());
            requestParams.put("category_id", "4");
            requestParams.put("page_index", String.valueOf(startIndex));
            requestParams.put("page_size", String.valueOf(endIndex));

            // The API token goes in a bearer Authorization header, alongside the form-style
            // request parameters.
            headerParams.put("Authorization", "Bearer " + userPref.getApi_token());
            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2,
                    requestParams, headerParams, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> bookingHistories) {
                    // A null response and an empty response are handled the same way: the no-data
                    // view appears with a "Refresh" button, and that button's listener from
                    // setList runs this request again.
                    if(bookingHistories != null && bookingHistories.size() > 0){
                        cNodataFullloadRejected.setVisibility(View.GONE);
                        llFullloadRejectedList.setVisibility(View.VISIBLE);
                        bookingHistoryArrayList.addAll(bookingHistories);
                        bookingHistoryFullloadAdapter.notifyDataSetChanged();
                    }else {
                        cNodataFullloadRejected.setVisibility(View.VISIBLE);
                        llFullloadRejectedList.setVisibility(View.GONE);
                        cNodataFullloadRejected.setMessage("No Booking History available.");
                        cNodataFullloadRejected.setRetryText("Refresh");
                    }
                }

                @Override
                public void onError(Result result) {
                    // The server's message is shown twice, once as a snackbar and once as the text
                    // in the no-data view, which stays visible until the next request.
                    CommonAlert.showSnackBarNotification(mContext,result.getMessages(),"",null);
                    cNodataFullloadRejected.setVisibility(View.VISIBLE);
                    llFullloadRejectedList.setVisibility(View.GONE);
                    cNodataFullloadRejected.setMessage(result.getMessages());
                }

                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext,"Servers Error. Please contact support team.","",null);
                    cNodataFullloadRejected.setVisibility(View.VISIBLE);
                    llFullloadRejectedList.setVisibility(View.GONE);
                    cNodataFullloadRejected.setMessage("Servers Error. Please contact support team.");
                }
            }){
                // onLoadingStarted hides both the list and the no-data view, so only the centre
                // spinner is visible. onLoadingFinished hides only the spinner, which leaves the
                // listener callbacks to decide which view reappears.
                @Override
                protected void onLoadingStarted() {
                    llFullloadRejectedList.setVisibility(View.GONE);
                    cNodataFullloadRejected.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };
            bookingHistoryTask.execute();
        }else {
            CommonAlert.showSnackBarNotification(mContext,"No Internet Coonection",null,null);
        }
    }

    /**
     * This builds the same parameters as getBookingHistoryData but passes null instead of a header
     * map. It also clears the list only after a non-empty result arrives, so the list keeps its
     * items until new data replaces them.
     */
    private void loadMoreBookingAllList(int startIndex, int endIndex){
        if(WSConnect.isNetworkConnected(mContext)){
            HashMap<String, String> requestParams = new HashMap<>();

            requestParams.put("customer_id", userPref.getUser_id());
            requestParams.put("category_id", "4");
            requestParams.put("page_index", String.valueOf(startIndex));
            requestParams.put("page_size", String.valueOf(endIndex));

            bookingHistoryTask = new FullloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2,
                    requestParams, null, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> bookingHistories) {
                    if(bookingHistories != null && bookingHistories.size() > 0){
                        cNodataFullloadRejected.setVisibility(View.GONE);
                        llFullloadRejectedList.setVisibility(View.VISIBLE);
                        // The new page replaces the list contents instead of adding to them. For
                        // example, 50 shown items and a response of 20 leave 20 items.
                        bookingHistoryArrayList.clear();
                        bookingHistoryArrayList.addAll(bookingHistories);
                        bookingHistoryFullloadAdapter.notifyDataSetChanged();
                    }else {
                        // An empty or null response tells the adapter there is no more data, then
                        // the no-data view replaces the list.
                        bookingHistoryFullloadAdapter.setMoreDataAvailable(false);
                        bookingHistoryFullloadAdapter.notifyDataChanged();
                        cNodataFullloadRejected.setVisibility(View.VISIBLE);
                        llFullloadRejectedList.setVisibility(View.GONE);
                        cNodataFullloadRejected.setMessage("No Booking History available.");
                        cNodataFullloadRejected.setRetryText("Refresh");
                    }
                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext,result.getMessages(),"",null);
                    cNodataFullloadRejected.setVisibility(View.VISIBLE);
                    llFullloadRejectedList.setVisibility(View.GONE);
                    cNodataFullloadRejected.setMessage(result.getMessages());
                }

                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext,"Servers Error. Please contact support team.","",null);
                    cNodataFullloadRejected.setVisibility(View.VISIBLE);
                    llFullloadRejectedList.setVisibility(View.GONE);
                    cNodataFullloadRejected.setMessage("Servers Error. Please contact support team.");
                }
            }){
                @Override
                protected void onLoadingStarted() {
                    llFullloadRejectedList.setVisibility(View.GONE);
                    cNodataFullloadRejected.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };
            bookingHistoryTask.execute();
        }else {
            CommonAlert.showSnackBarNotification(mContext,"No Internet Coonection",null,null);
        }
    }
}
