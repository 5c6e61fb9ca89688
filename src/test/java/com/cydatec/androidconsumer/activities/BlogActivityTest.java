/*
 * Checks the blog screen against the server's posts: row titles and dates, and that tapping a
 * post's image starts WebActivity with the post's URL, which its WebView then loads. The second
 * test cuts the network through the ConnectivityManager shadow, then restores it with an empty
 * post list, to check both messages of the no-data panel.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BlogActivityTest extends AppTest {

    /** The Blog row lists the server's posts; tapping a post's image opens it in WebActivity. */
    @Test
    public void listsThePostsAndOpensOne() {
        login("9876500030");
        BlogActivity blog = start(BlogActivity.class);
        RecyclerView list = blog.findViewById(R.id.rvBlog);
        // Waits for the RecyclerView to lay out one row per post; four are expected.
        waitFor("the posts", () -> list.getChildCount() == 4);
        assertEquals(Arrays.asList("How to choose the right truck for your load", "Part load vs full truck: which one saves you money?",
                "Packing tips for a safe household move", "What is an LR and why do you need it?"), rowTexts(list, R.id.txt_blog_title));
        // Index 1 is the second post, the one opened below.
        assertEquals("02-02-2024", rowTexts(list, R.id.txt_blog_datetime).get(1));

        list.getChildAt(1).findViewById(R.id.img_blog_image).performClick();
        // Robolectric does not run a started activity by itself, so the intent is taken from the
        // queue and WebActivity is built from it.
        Intent opened = nextStarted();
        String url = server.baseUrl() + "/blog/part-load-vs-full-truck";
        assertEquals(url, opened.getStringExtra("url"));
        WebActivity web = start(WebActivity.class, opened);
        assertEquals("Part load vs full truck: which one saves you money?", web.getSupportActionBar().getTitle().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wvContent)).getLastLoadedUrl());
    }

    /** Rules: offline shows "No Internet Connection !!!"; back online with no posts, Retry shows "No Blogs available.". */
    @Test
    public void offlineAndNoPosts() {
        login("9876500031");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline check.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        BlogActivity blog = start(BlogActivity.class);
        View noData = blog.findViewById(R.id.cNodataBlog);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("No Internet Connection !!!", ((TextView) noData.findViewById(R.id.txtMsg)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Set before Retry, so the reload receives an empty array and shows the no-posts message.
        server.setData("blogs", "[]");
        noData.findViewById(R.id.txtRetry).performClick();
        waitFor("the empty answer", () -> "No Blogs available.".equals(((TextView) noData.findViewById(R.id.txtMsg)).getText().toString()));
        assertEquals(View.VISIBLE, noData.getVisibility());
        // The list container stays hidden while the no-data panel is shown.
        assertEquals(View.GONE, blog.findViewById(R.id.llBlogList).getVisibility());
    }
}
