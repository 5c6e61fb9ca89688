/*
 * Connects the views of an inflated layout to the matching view fields of a
 * PartloadCancelledFragment, and clears them again later. The constructor looks up seven views in
 * the given root by resource id and assigns each one, typed, to the fragment, which is how
 * ButterKnife.bind fills that fragment's annotated fields. unbind sets the same seven fields back
 * to null, and only the first call succeeds.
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

public class PartloadCancelledFragment_ViewBinding implements Unbinder {
  private PartloadCancelledFragment target;

  /**
   * Each lookup throws at once if the source tree lacks the id or holds a view of another type, so
   * the fragment's layout must contain all seven ids.
   */
  @UiThread
  public PartloadCancelledFragment_ViewBinding(PartloadCancelledFragment target, View source) {
    this.target = target;

    target.flPartloadCancelledList = Utils.findRequiredViewAsType(source, R.id.flPartloadCancelledList, "field 'flPartloadCancelledList'", FrameLayout.class);
    target.cNodataPartloadCancelled = Utils.findRequiredViewAsType(source, R.id.cNodataPartloadCancelled, "field 'cNodataPartloadCancelled'", NoDataView.class);
    target.llPartloadCancelledList = Utils.findRequiredViewAsType(source, R.id.llPartloadCancelledList, "field 'llPartloadCancelledList'", LinearLayout.class);
    target.srlPartloadCancelledList = Utils.findRequiredViewAsType(source, R.id.srlPartloadCancelledList, "field 'srlPartloadCancelledList'", SwipeRefreshLayout.class);
    target.rvPartloadCancelled = Utils.findRequiredViewAsType(source, R.id.rvPartloadCancelled, "field 'rvPartloadCancelled'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartloadCancelledFragment target = this.target;
    // The target is read and nulled before the fields are, so a second unbind throws instead of
    // repeating quietly, and the fragment stops holding references into the old view tree.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPartloadCancelledList = null;
    target.cNodataPartloadCancelled = null;
    target.llPartloadCancelledList = null;
    target.srlPartloadCancelledList = null;
    target.rvPartloadCancelled = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
