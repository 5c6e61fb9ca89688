/*
 * Connects PartloadRejectedFragment's @BindView fields to views in its inflated layout and
 * releases them again. The constructor looks up each of the seven views by id in source and
 * assigns it to the matching field. findRequiredViewAsType throws if an id is missing or the view
 * has another type. unbind sets each field back to null and clears target, so a second unbind call
 * throws IllegalStateException.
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

public class PartloadRejectedFragment_ViewBinding implements Unbinder {
  private PartloadRejectedFragment target;

  @UiThread
  public PartloadRejectedFragment_ViewBinding(PartloadRejectedFragment target, View source) {
    // Kept so that unbind can null the fields of the same fragment.
    this.target = target;

    target.flPartloadRejectedList = Utils.findRequiredViewAsType(source, R.id.flPartloadRejectedList, "field 'flPartloadRejectedList'", FrameLayout.class);
    target.cNodataPartloadRejected = Utils.findRequiredViewAsType(source, R.id.cNodataPartloadRejected, "field 'cNodataPartloadRejected'", NoDataView.class);
    target.llPartloadRejectedList = Utils.findRequiredViewAsType(source, R.id.llPartloadRejectedList, "field 'llPartloadRejectedList'", LinearLayout.class);
    target.srlPartloadRejectedList = Utils.findRequiredViewAsType(source, R.id.srlPartloadRejectedList, "field 'srlPartloadRejectedList'", SwipeRefreshLayout.class);
    target.rvPartloadRejected = Utils.findRequiredViewAsType(source, R.id.rvPartloadRejected, "field 'rvPartloadRejected'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartloadRejectedFragment target = this.target;
    // Makes unbind one-shot: target is cleared before the fields are released, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPartloadRejectedList = null;
    target.cNodataPartloadRejected = null;
    target.llPartloadRejectedList = null;
    target.srlPartloadRejectedList = null;
    target.rvPartloadRejected = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
