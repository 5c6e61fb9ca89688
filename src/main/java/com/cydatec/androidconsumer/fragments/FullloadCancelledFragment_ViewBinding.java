/*
 * Binds the fragment's seven view fields to views found by id in the inflated layout, and later
 * releases them. The constructor looks up each id in source and assigns the typed view to the
 * matching fragment field. unbind nulls every field and the stored target, so the binding can be
 * released once.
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

public class FullloadCancelledFragment_ViewBinding implements Unbinder {
  private FullloadCancelledFragment target;

  @UiThread
  public FullloadCancelledFragment_ViewBinding(FullloadCancelledFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name goes into that error message.
    target.flFullloadCancelledList = Utils.findRequiredViewAsType(source, R.id.flFullloadCancelledList, "field 'flFullloadCancelledList'", FrameLayout.class);
    target.cNodataFullloadCancelled = Utils.findRequiredViewAsType(source, R.id.cNodataFullloadCancelled, "field 'cNodataFullloadCancelled'", NoDataView.class);
    target.llFullloadCancelledList = Utils.findRequiredViewAsType(source, R.id.llFullloadCancelledList, "field 'llFullloadCancelledList'", LinearLayout.class);
    target.srlFullloadCancelledList = Utils.findRequiredViewAsType(source, R.id.srlFullloadCancelledList, "field 'srlFullloadCancelledList'", SwipeRefreshLayout.class);
    target.rvFullloadCancelled = Utils.findRequiredViewAsType(source, R.id.rvFullloadCancelled, "field 'rvFullloadCancelled'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullloadCancelledFragment target = this.target;
    // A second unbind call reaches this check with a null target and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later unbind call fails at the
    // check above.
    this.target = null;

    target.flFullloadCancelledList = null;
    target.cNodataFullloadCancelled = null;
    target.llFullloadCancelledList = null;
    target.srlFullloadCancelledList = null;
    target.rvFullloadCancelled = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
