/*
 * Connects the fragment's seven view fields to views in its inflated layout. The constructor looks
 * up each field by resource id and assigns it directly on the fragment. unbind() nulls every field
 * again and can run only once.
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

public class PartloadOngoingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private PartloadOngoingFragment target;

  @UiThread
  public PartloadOngoingFragment_ViewBinding(PartloadOngoingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has a
    // different type, and the quoted field name appears in the message.
    target.flPartloadOngoingList = Utils.findRequiredViewAsType(source, R.id.flPartloadOngoingList, "field 'flPartloadOngoingList'", FrameLayout.class);
    target.cNodataPartloadOngoing = Utils.findRequiredViewAsType(source, R.id.cNodataPartloadOngoing, "field 'cNodataPartloadOngoing'", NoDataView.class);
    target.llPartloadOngoingList = Utils.findRequiredViewAsType(source, R.id.llPartloadOngoingList, "field 'llPartloadOngoingList'", LinearLayout.class);
    target.srlPartloadOngoingList = Utils.findRequiredViewAsType(source, R.id.srlPartloadOngoingList, "field 'srlPartloadOngoingList'", SwipeRefreshLayout.class);
    target.rvPartloadOngoing = Utils.findRequiredViewAsType(source, R.id.rvPartloadOngoing, "field 'rvPartloadOngoing'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartloadOngoingFragment target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.flPartloadOngoingList = null;
    target.cNodataPartloadOngoing = null;
    target.llPartloadOngoingList = null;
    target.srlPartloadOngoingList = null;
    target.rvPartloadOngoing = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
