/*
 * Connects the fragment's annotated view fields to views found by id in the inflated layout, and
 * releases them again. The constructor looks up each of the seven views with a required type
 * check, and unbind sets every field back to null. unbind may run only once per binding.
 */
package com.cydatec.androidconsumer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.customviews.NoDataView;

public class FullloadOngoingFragment_ViewBinding implements Unbinder {
    private FullloadOngoingFragment target;

    @UiThread
    public FullloadOngoingFragment_ViewBinding(FullloadOngoingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source layout or the view is
        // not of the expected type, so a layout change breaks binding immediately.
        target.flFullloadOngoingList = Utils.findRequiredViewAsType(source, R.id.flFullloadOngoingList, "field 'flFullloadOngoingList'", FrameLayout.class);
        target.cNodataFullloadOngoing = Utils.findRequiredViewAsType(source, R.id.cNodataFullloadOngoing, "field 'cNodataFullloadOngoing'", NoDataView.class);
        target.llFullloadOngoingList = Utils.findRequiredViewAsType(source, R.id.llFullloadOngoingList, "field 'llFullloadOngoingList'", LinearLayout.class);
        target.srlFullloadOngoingList = Utils.findRequiredViewAsType(source, R.id.srlFullloadOngoingList, "field 'srlFullloadOngoingList'", SwipeRefreshLayout.class);
        target.rvFullloadOngoing = Utils.findRequiredViewAsType(source, R.id.rvFullloadOngoing, "field 'rvFullloadOngoing'", RecyclerView.class);
        target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
        target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullloadOngoingFragment target = this.target;
        // A second unbind call fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call is detected by the check above.
        this.target = null;

        target.flFullloadOngoingList = null;
        target.cNodataFullloadOngoing = null;
        target.llFullloadOngoingList = null;
        target.srlFullloadOngoingList = null;
        target.rvFullloadOngoing = null;
        target.pbFooter = null;
        target.pbCenter = null;
    }
}
