/*
 * Shows a list of blogs fetched from the server for the customer id stored in UserPref. onCreate
 * binds views, sets up the toolbar, creates the adapter over blogArrayList and starts a load.
 * getBlogList clears that shared list and the success callback refills it. A NoDataView takes the
 * list's place when offline, on failure or when no blogs come back, and its retry button reruns
 * the connectivity check and load. A centred progress bar is shown while a load runs.
 */
package com.cydatec.androidconsumer.activities;

import android.annotation.SuppressLint;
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
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.adapters.BlogListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Blog;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.BlogTask;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.customviews.NoDataView;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.uiutils.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class BlogActivity extends BaseActivity {
    public static final String TAG = "BlogActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.flBlogList)
    FrameLayout flOfferList;
    @BindView(R.id.llBlogList)
    LinearLayout llBlogList;
    @BindView(R.id.pbFooter)
    ProgressBar pbFooter;
    @BindView(R.id.pbCenter)
    ProgressBar pbCenter;
    @BindView(R.id.cNodataBlog)
    NoDataView cNodataBlog;
    @BindView(R.id.rvBlog)
    RecyclerView rvBlog;

    CydatecApp cydatecApp;
    /**
     * Handed to blogListAdapter in setList; getBlogList clears it and onSuccess appends to it
     * before notifying the adapter.
     */
    ArrayList<Blog> blogArrayList;
    BlogListAdapter blogListAdapter;
    BlogTask<ArrayList<Blog>> blogTask;
    AppPref appPref;
    UserPref userPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        ButterKnife.bind(this);
        setUpToolbar();
        cydatecApp = (CydatecApp) getApplication();
        // initView must run before getBlogData, because it creates the list, the adapter and the
        // UserPref that the request and its callbacks use.
        initView();
        getBlogData();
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void initView() {
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);

        blogArrayList = new ArrayList<>();
        setList();

        // Retry goes through getBlogData, so connectivity is checked again before another request
        // is made.
        cNodataBlog.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBlogData();
            }
        });
    }

    //ToolBar setup
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.blog_activity);
    }

    //ToolBar back click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Called once from initView; every extra call would stack another 10 dp spacing decoration on
     * the RecyclerView.
     */
    private void setList() {
        blogListAdapter = new BlogListAdapter(mContext, blogArrayList);
        rvBlog.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvBlog.addItemDecoration(new VerticalSpaceItemDecoration(Utils.dpToPx(10)));
        rvBlog.setAdapter(blogListAdapter);
    }

    /**
     * When offline, no request is made; the list is hidden and the no-data view shows the reason.
     */
    private void getBlogData() {
        if (WebInterface.isOnline(mContext)) {
            getBlogList();
        } else {
            llBlogList.setVisibility(View.GONE);
            cNodataBlog.setVisibility(View.VISIBLE);
            cNodataBlog.setMessage("No Internet Connection !!!");
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void getBlogList() {
        // Clearing first means a retry replaces the old entries instead of appending duplicates.
        blogArrayList.clear();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        // The customer id and the bearer token both come from UserPref.
        params.put("customer_id", userPref.getUser_id());

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        blogTask = new BlogTask<ArrayList<Blog>>(mContext, 2, params, headers, new APIListener<ArrayList<Blog>>() {
            @Override
            public void onFail() {
                // On failure a fixed message replaces the list.
                cNodataBlog.setVisibility(View.VISIBLE);
                llBlogList.setVisibility(View.GONE);
                cNodataBlog.setMessage("Servers Error. Please contact support team.");
            }

            @Override
            public void onError(Result result) {
                // onError shows the message the server returned in Result.
                cNodataBlog.setVisibility(View.VISIBLE);
                llBlogList.setVisibility(View.GONE);
                cNodataBlog.setMessage(result.getMessages());
            }

            @Override
            public void onSuccess(Result result, ArrayList<Blog> blogs) {
                // A null or empty list is treated as no data: for example, zero blogs shows "No
                // Blogs available." and relabels the retry button Refresh.
                if (null != blogs && blogs.size() > 0) {
                    cNodataBlog.setVisibility(View.GONE);
                    llBlogList.setVisibility(View.VISIBLE);
                    // The entries are appended to the shared list, then notifyDataSetChanged
                    // redraws the whole list in one pass.
                    blogArrayList.addAll(blogs);
                    blogListAdapter.notifyDataSetChanged();
                } else {
                    cNodataBlog.setVisibility(View.VISIBLE);
                    llBlogList.setVisibility(View.GONE);
                    cNodataBlog.setMessage("No Blogs available.");
                    cNodataBlog.setRetryText("Refresh");
                }
            }
        }) {
            // These overrides on the anonymous BlogTask subclass drive the loading UI: the list
            // and the no-data view are hidden while the centred spinner shows.
            @Override
            protected void onLoadingStarted() {
                llBlogList.setVisibility(View.GONE);
                cNodataBlog.setVisibility(View.GONE);
                pbCenter.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingFinished() {
                // Only the spinner is hidden here; the success, fail and error callbacks each set
                // which of the list or the no-data view is visible.
                pbCenter.setVisibility(View.GONE);
            }
        };
        // A new task object is built for every load and kept in blogTask.
        blogTask.execute();
    }
}
