/*
 * Shows the signed-in user's notifications in a vertical list fetched from the server. onCreate
 * binds views, sets up the toolbar, creates the list and adapter, and then requests data.
 * getNotificationData checks connectivity, and getNotificationList sends customer_id with a Bearer
 * token through NotificationTask. The shared notificationsArrayList is emptied before each request
 * and filled on success. The no-data view, list container and centre progress bar are switched
 * between loading, list and message states, and the no-data view's retry button repeats the whole
 * request.
 */
package com.cydatec.androidconsumer.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.NotificationListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Notification;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.NotificationTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class represents the ability for user to view all the notifications against an User.
 */
public class NotificationsActivity extends BaseActivity {

    /**
     * Tag for the class.
     */
    public static final String TAG = "NotificationsActivity";

    /**
     * The toolbar.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The recycler view.
     */
    @BindView(R.id.rvNotification)
    RecyclerView rvNotification;

    /**
     * The No Data View.
     */
    @BindView(R.id.cNodataNotification)
    NoDataView cNodataNotification;

    /**
     * The Linear Layout holding the notification list.
     */
    @BindView(R.id.llNotificationList)
    LinearLayout llNotificationList;

    /**
     * The Frame Layout.
     */
    @BindView(R.id.flNotificationList)
    FrameLayout flNotificationList;

    /**
     * The Progress Bar.
     */
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;

    /**
     * The Progress Bar.
     */
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;

    /**
     * The notification list array.
     */
    ArrayList<Notification> notificationsArrayList;

    /**
     * The notification list Adapter.
     */
    NotificationListAdapter notificationListAdapter;

    /**
     * UserPref reference.
     */
    UserPref userPref;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);

        // initView must run before getNotificationData, because it creates userPref and
        // notificationsArrayList, which the request reads and clears.
        setUpToolbar();
        initView();
        getNotificationData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Init Views.
     */
    private void initView() {

        userPref = new UserPref(mContext);
        notificationsArrayList = new ArrayList<>();
        // setList runs only here; a second call would add another 10 dp spacing decoration on top
        // of the first.
        setList();
        // Retry goes through getNotificationData, so the online check is repeated before fetching
        // again.
        cNodataNotification.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getNotificationData();
            }
        });
    }

    /**
     * Set the List Adapter for recycler view.
     */
    private void setList() {
        notificationListAdapter = new NotificationListAdapter(mContext, notificationsArrayList);
        rvNotification.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvNotification.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvNotification.setAdapter(notificationListAdapter);
    }


    private void getNotificationData() {
        if (WebInterface.isOnline(mContext)) {
            getNotificationList();
        } else {
            // When offline, no request is made: the list is hidden and the message is shown, and
            // the user can retry from the no-data view.
            llNotificationList.setVisibility(View.GONE);
            cNodataNotification.setVisibility(View.VISIBLE);
            cNodataNotification.setMessage("No Internet Connection !!!");
        }
    }

    /**
     * Fetch the notifications from the server.
     */
    private void getNotificationList()
    {
        // The list is cleared before each request, so a retry or refresh replaces the old entries
        // instead of adding to them.
        notificationsArrayList.clear();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        new NotificationTask<ArrayList<Notification>>(mContext, 2, params, headers, new APIListener<ArrayList<Notification>>() {
            @Override
            public void onFail()
            {
                // Both failure paths show the message twice, once as a snackbar and once inside
                // the no-data view, and they hide the list.
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                cNodataNotification.setVisibility(View.VISIBLE);
                llNotificationList.setVisibility(View.GONE);
                cNodataNotification.setMessage("Servers Error. Please contact support team.");
            }

            @Override
            public void onError(final Result result)
            {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                cNodataNotification.setVisibility(View.VISIBLE);
                llNotificationList.setVisibility(View.GONE);
                cNodataNotification.setMessage(result.getMessages());
            }

            @Override
            public void onSuccess(final Result result, ArrayList<Notification> notifications)
            {
                // A null result is handled like an empty one: the message reads "No Notification
                // available." and the retry button becomes Refresh, so the user can fetch again.
                if (notifications != null && notifications.size() >0)
                {
                    cNodataNotification.setVisibility(View.GONE);
                    llNotificationList.setVisibility(View.VISIBLE);
                    // The adapter was built with this same list object, and notifyDataSetChanged
                    // redraws it after the new items are added.
                    notificationsArrayList.addAll(notifications);
                    notificationListAdapter.notifyDataSetChanged();
                }
                else
                {
                    cNodataNotification.setVisibility(View.VISIBLE);
                    llNotificationList.setVisibility(View.GONE);
                    cNodataNotification.setMessage("No Notification available.");
                    cNodataNotification.setRetryText("Refresh");
                }
            }
        })
        {
            @Override
            protected void onLoadingStarted()
            {
                // While loading, both the list and the message are hidden, so only the centre
                // progress bar is visible until a result callback shows one of them again.
                llNotificationList.setVisibility(View.GONE);
                cNodataNotification.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingFinished()
            {
                pbCenter.setVisibility(View.GONE);
            }
        }.execute(new Void[0]);
    }

    /**
     * Set up toolbar.
     */
    private void setUpToolbar() {

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just set as the action bar.
        // The up arrow it enables arrives as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.notifications_activity);
    }

    /*
     * Any item selected from menu
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Returns true for every item, so any other menu item is consumed with no action.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
