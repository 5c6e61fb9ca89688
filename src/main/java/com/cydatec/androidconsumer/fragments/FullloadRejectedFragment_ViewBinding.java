/*
 * Connects FullloadRejectedFragment's seven annotated view fields to views found by id in the
 * inflated layout, and sets them back to null on unbind.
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

public class FullloadRejectedFragment_ViewBinding implements Unbinder {
  private FullloadRejectedFragment target;

  /**
   * Each lookup throws IllegalStateException, with a message naming the field, if the id is
   * missing from the layout or the view found there is not of the expected class. Because of this,
   * the fragment's fields are either all set or the binding fails.
   */
  @UiThread
  public FullloadRejectedFragment_ViewBinding(FullloadRejectedFragment target, View source) {
    this.target = target;

    target.flFullloadRejectedList = Utils.findRequiredViewAsType(source, R.id.flFullloadRejectedList, "field 'flFullloadRejectedList'", FrameLayout.class);
    target.cNodataFullloadRejected = Utils.findRequiredViewAsType(source, R.id.cNodataFullloadRejected, "field 'cNodataFullloadRejected'", NoDataView.class);
    target.llFullloadRejectedList = Utils.findRequiredViewAsType(source, R.id.llFullloadRejectedList, "field 'llFullloadRejectedList'", LinearLayout.class);
    target.srlFullloadRejectedList = Utils.findRequiredViewAsType(source, R.id.srlFullloadRejectedList, "field 'srlFullloadRejectedList'", SwipeRefreshLayout.class);
    target.rvFullloadRejected = Utils.findRequiredViewAsType(source, R.id.rvFullloadRejected, "field 'rvFullloadRejected'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullloadRejectedFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call on the same
    // binding throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flFullloadRejectedList = null;
    target.cNodataFullloadRejected = null;
    target.llFullloadRejectedList = null;
    target.srlFullloadRejectedList = null;
    target.rvFullloadRejected = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
