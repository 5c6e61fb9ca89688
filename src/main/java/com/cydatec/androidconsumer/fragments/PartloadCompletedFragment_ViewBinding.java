/*
 * Finds each of the fragment's seven view fields in the inflated view by id, assigns them, and
 * clears them again on unbind. findRequiredViewAsType requires each id to be present with the
 * expected type and names the field in its error, so the layout and the field types must match. A
 * binding unbinds only once; a second call throws IllegalStateException.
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

public class PartloadCompletedFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which sets it to null together with the fragment's view fields.
   */
  private PartloadCompletedFragment target;

  @UiThread
  public PartloadCompletedFragment_ViewBinding(PartloadCompletedFragment target, View source) {
    this.target = target;

    target.flPartloadCompletedList = Utils.findRequiredViewAsType(source, R.id.flPartloadCompletedList, "field 'flPartloadCompletedList'", FrameLayout.class);
    target.cNodataPartloadCompleted = Utils.findRequiredViewAsType(source, R.id.cNodataPartloadCompleted, "field 'cNodataPartloadCompleted'", NoDataView.class);
    target.llPartloadCompletedList = Utils.findRequiredViewAsType(source, R.id.llPartloadCompletedList, "field 'llPartloadCompletedList'", LinearLayout.class);
    target.srlPartloadCompletedList = Utils.findRequiredViewAsType(source, R.id.srlPartloadCompletedList, "field 'srlPartloadCompletedList'", SwipeRefreshLayout.class);
    target.rvPartloadCompleted = Utils.findRequiredViewAsType(source, R.id.rvPartloadCompleted, "field 'rvPartloadCompleted'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartloadCompletedFragment target = this.target;
    // The target is cleared before the fields, so a repeated call fails this check instead of
    // running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPartloadCompletedList = null;
    target.cNodataPartloadCompleted = null;
    target.llPartloadCompletedList = null;
    target.srlPartloadCompletedList = null;
    target.rvPartloadCompleted = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
