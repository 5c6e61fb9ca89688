/*
 * Connects the seven @BindView fields of FullloadCompletedFragment to views found by id under a
 * given root view, and sets them back to null on unbind. ButterKnife.bind(this, view) in the
 * fragment leads here, so the fields are set before onCreateView goes on to setList.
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

public class FullloadCompletedFragment_ViewBinding implements Unbinder {
  private FullloadCompletedFragment target;

  @UiThread
  public FullloadCompletedFragment_ViewBinding(FullloadCompletedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted text names the field in that error.
    target.flFullloadCompletedList = Utils.findRequiredViewAsType(source, R.id.flFullloadCompletedList, "field 'flFullloadCompletedList'", FrameLayout.class);
    target.cNodataFullloadCompleted = Utils.findRequiredViewAsType(source, R.id.cNodataFullloadCompleted, "field 'cNodataFullloadCompleted'", NoDataView.class);
    target.llFullloadCompletedList = Utils.findRequiredViewAsType(source, R.id.llFullloadCompletedList, "field 'llFullloadCompletedList'", LinearLayout.class);
    target.srlFullloadCompletedList = Utils.findRequiredViewAsType(source, R.id.srlFullloadCompletedList, "field 'srlFullloadCompletedList'", SwipeRefreshLayout.class);
    target.rvFullloadCompleted = Utils.findRequiredViewAsType(source, R.id.rvFullloadCompleted, "field 'rvFullloadCompleted'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullloadCompletedFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views after unbind.
    target.flFullloadCompletedList = null;
    target.cNodataFullloadCompleted = null;
    target.llFullloadCompletedList = null;
    target.srlFullloadCompletedList = null;
    target.rvFullloadCompleted = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
