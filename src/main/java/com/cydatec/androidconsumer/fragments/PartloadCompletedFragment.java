/*
 * Shows a customer's completed partload booking history in a swipe-to-refresh list, and switches
 * between the list, a no-data panel and a centered spinner. onCreateView binds the views, builds
 * the preference helpers, wires the listeners and the adapter, then asks for the first page.
 * getBookingHistoryData sends the customer id, a fixed category id and the page bounds with a
 * bearer token, and its callbacks refill the shared bookingHistoryArrayList that the adapter
 * shows. onStop cancels any running request, and onStart sends it again when that cancelled
 * request left the spinner showing. loadMoreBookingAllList sends the same request but replaces the
 * list only once a non-empty page arrives.
 */
package com.cydatec.androidconsumer.fragments;

import android.annotation.TargetApi;
import android.content.Context;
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

public class PartloadCompletedFragment extends BaseFragment {
    public static final String TAG = "PartloadCompletedFragme";

    CydatecApp cydatecApp;

    UserPref userPref;
    AppPref appPref;

    /**
     * Created in initialistView and passed to the adapter in setList; the request callbacks change
     * this same instance in place and then call notifyDataSetChanged.
     */
    ArrayList<BookingHistory> bookingHistoryArrayList;
    BookingHistoryPartloadAdapter bookingHistoryListAdapter;


    /**
     * Sent as page_index and page_size; nothing in this class changes them, so every call to
     * getBookingHistoryData asks for index 0 with size 50.
     */
    int startIndex=0, endIndex=50;

    /*VIEWS*/
    @BindView(R.id.flPartloadCompletedList) FrameLayout flPartloadCompletedList;
    @BindView(R.id.cNodataPartloadCompleted) NoDataView cNodataPartloadCompleted;
    @BindView(R.id.llPartloadCompletedList) LinearLayout llPartloadCompletedList;
    @BindView(R.id.srlPartloadCompletedList) SwipeRefreshLayout srlPartloadCompletedList;
    @BindView(R.id.rvPartloadCompleted) RecyclerView rvPartloadCompleted;
    @BindView(R.id.pbFooter) ProgressBar pbFooter;
    @BindView(R.id.pbCenter) ProgressBar pbCenter;

    /**
     * The most recently started request; onStop cancels it and onStart checks its cancelled state
     * to decide whether to restart.
     */
    PartloadBookingHistoryTask<ArrayList<BookingHistory>> bookingHistoryTask;

    public PartloadCompletedFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument bundle; this class reads no arguments from it.
     */
    public static PartloadCompletedFragment newInstance() {
        Bundle args = new Bundle();

        PartloadCompletedFragment fragment = new PartloadCompletedFragment();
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
        View view = inflater.inflate(R.layout.fragment_partload_completed, null);
        // Binding must happen before initialistView and the first request, because both touch the
        // bound views.
        ButterKnife.bind(this, view);
        cydatecApp = (CydatecApp) getActivity().getApplication();
        // Preferences are built before the first request because getBookingHistoryData reads the
        // user id and API token from userPref.
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);

        initialistView();
        // The first page is requested each time the view is created, so a recreated view reloads
        // from index 0.
        getBookingHistoryData(startIndex, endIndex);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only a request that was cancelled while loading: a cancelled task with the
        // centered spinner still visible is taken as a load that never finished.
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

        // Cancels the in-flight request before the fragment stops; onStart later uses the
        // cancelled state together with the spinner to resume it.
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
     * The list must exist before setList so that the adapter is built around a non-null list.
     */
    private void initialistView() {
        bookingHistoryArrayList = new ArrayList<>();
        setList();
    }

    @TargetApi(23)
    private void setList() {

        // Retry on the no-data panel reloads the same first page with the same bounds.
        cNodataPartloadCompleted.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBookingHistoryData(startIndex, endIndex);
            }
        });


        //SWIPE REFRESH LAYOUT
        srlPartloadCompletedList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator is hidden at once; progress for the reload is shown by
                // pbCenter through onLoadingStarted instead.
                srlPartloadCompletedList.setRefreshing(false);
                getBookingHistoryData(startIndex, endIndex);
            }
        });

        //LIST
        bookingHistoryListAdapter = new BookingHistoryPartloadAdapter(mContext, 1, bookingHistoryArrayList);
        bookingHistoryListAdapter.setLoadMoreListener(new BookingHistoryPartloadAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                rvPartloadCompleted.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        });

        // Vertical, non-reversed list with a 10dp gap between items, converted to pixels by
        // Utils.dpToPx.
        rvPartloadCompleted.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvPartloadCompleted.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvPartloadCompleted.setAdapter(bookingHistoryListAdapter);
    }

    /**
     * Loads one page and replaces the list contents. Offline, it only shows a snackbar and leaves
     * the list and the views unchanged. The list is cleared before the request is sent, so a
     * successful response replaces the old rows rather than adding to them.
     */
    private void getBookingHistoryData(int pageIndex, int pageSize) {
        if (WSConnect.isNetworkConnected(mContext)) {

            bookingHistoryArrayList.clear();

            HashMap<String, String> paramsMap = new HashMap<String, String>();
            HashMap<String, String> headersMap = new HashMap<String, String>();

            paramsMap.put("customer_id", userPref.getUser_id());
            // The category is the same for every request made from this screen.
            paramsMap.put("category_id", "5");
            paramsMap.put("page_index", String.valueOf(pageIndex));
            paramsMap.put("page_size", String.valueOf(pageSize));
            // The API token goes in the Authorization header with the Bearer prefix.
            headersMap.put("Authorization", "Bearer "+userPref.getApi_token());

            // The callbacks choose which view shows: the list for a non-empty result, the no-data
            // panel with a Refresh action for an empty or null result, and the panel with an error
            // message on error or failure.
            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, paramsMap, headersMap, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> list) {
                    // Example: a response of 3 items is added to the list that was cleared just
                    // before, so the adapter shows 3 rows; null and an empty list both lead to the
                    // no-data panel.
                    if(list!= null && list.size() > 0){
                        cNodataPartloadCompleted.setVisibility(View.GONE);
                        llPartloadCompletedList.setVisibility(View.VISIBLE);

                        bookingHistoryArrayList.addAll(list);
                        bookingHistoryListAdapter.notifyDataSetChanged();
                    }else{
                        cNodataPartloadCompleted.setVisibility(View.VISIBLE);
                        llPartloadCompletedList.setVisibility(View.GONE);

                        cNodataPartloadCompleted.setMessage("No Booking History available.");
                        cNodataPartloadCompleted.setRetryText("Refresh");
                    }

                }

                @Override
                public void onError(Result result) {
                    // The server message is shown in a snackbar and also set as the panel text.
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "" , null);

                    cNodataPartloadCompleted.setVisibility(View.VISIBLE);
                    llPartloadCompletedList.setVisibility(View.GONE);
                    cNodataPartloadCompleted.setMessage(result.getMessages());
                }

                @Override
                public void onFail() {
                    // A failure with no server result uses a fixed message for both the snackbar
                    // and the panel.
                    CommonAlert.showSnackBarNotification(mContext,"Servers Error. Please contact support team.", "" , null);

                    cNodataPartloadCompleted.setVisibility(View.VISIBLE);
                    llPartloadCompletedList.setVisibility(View.GONE);
                    cNodataPartloadCompleted.setMessage("Servers Error. Please contact support team.");
                }

            }) {

                // Hides both the list and the panel so that only the centered spinner is visible
                // while loading. onLoadingFinished only hides the spinner; the result callbacks
                // decide whether the list or the panel shows.
                @Override
                protected void onLoadingStarted() {
                    llPartloadCompletedList.setVisibility(View.GONE);
                    cNodataPartloadCompleted.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };

            bookingHistoryTask.execute();

        }else{
            // Offline, nothing else changes, so the previous list or panel stays on screen.
            CommonAlert.showSnackBarNotification(mContext,"No Internet Coonection", null , null);
        }
    }

    /**
     * Same request as getBookingHistoryData, but the page bounds come from the caller and no
     * headers map is passed. The list is cleared only after a non-empty page arrives, and an empty
     * page also switches off the adapter's more-data flag.
     */
    private void loadMoreBookingAllList(int pageIndex, int pageSize){
        if (WSConnect.isNetworkConnected(mContext)) {
            HashMap<String, String> paramsMap = new HashMap<String, String>();

            paramsMap.put("customer_id", userPref.getUser_id());
            paramsMap.put("category_id", "5");
            paramsMap.put("page_index", String.valueOf(pageIndex));
            paramsMap.put("page_size", String.valueOf(pageSize));

            bookingHistoryTask = new PartloadBookingHistoryTask<ArrayList<BookingHistory>>(mContext, 2, paramsMap, null, new APIListener<ArrayList<BookingHistory>>() {
                @Override
                public void onSuccess(Result result, ArrayList<BookingHistory> list) {
                    if(list!= null && list.size() > 0){
                        cNodataPartloadCompleted.setVisibility(View.GONE);
                        llPartloadCompletedList.setVisibility(View.VISIBLE);

                        // Clearing here, after the response, keeps the old rows in place until the
                        // new page replaces them.
                        bookingHistoryArrayList.clear();
                        bookingHistoryArrayList.addAll(list);
                        bookingHistoryListAdapter.notifyDataSetChanged();
                    }else{

                        // Tells the adapter that no more data is available before the empty panel
                        // is shown.
                        bookingHistoryListAdapter.setMoreDataAvailable(false);
                        bookingHistoryListAdapter.notifyDataChanged();

                        cNodataPartloadCompleted.setVisibility(View.VISIBLE);
                        llPartloadCompletedList.setVisibility(View.GONE);

                        cNodataPartloadCompleted.setMessage("No Booking History available.");
                        cNodataPartloadCompleted.setRetryText("Refresh");
                    }

                }

                @Override
                public void onError(Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "" , null);

                    cNodataPartloadCompleted.setVisibility(View.VISIBLE);
                    llPartloadCompletedList.setVisibility(View.GONE);
                    cNodataPartloadCompleted.setMessage(result.getMessages());
                }

                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext,"Servers Error. Please contact support team.", "" , null);

                    cNodataPartloadCompleted.setVisibility(View.VISIBLE);
                    llPartloadCompletedList.setVisibility(View.GONE);
                    cNodataPartloadCompleted.setMessage("Servers Error. Please contact support team.");
                }

            }) {

                @Override
                protected void onLoadingStarted() {
                    llPartloadCompletedList.setVisibility(View.GONE);
                    cNodataPartloadCompleted.setVisibility(View.GONE);
                    pbCenter.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onLoadingFinished() {
                    pbCenter.setVisibility(View.GONE);
                }
            };

            bookingHistoryTask.execute();

        }else{
            CommonAlert.showSnackBarNotification(mContext,"No Internet Coonection", null , null);
        }
    }
}
