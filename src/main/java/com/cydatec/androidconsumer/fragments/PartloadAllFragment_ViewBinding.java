/*
 * Connects the views of an inflated layout to the matching view fields of a PartloadAllFragment,
 * and clears them again later. The constructor looks up seven views in the given root by resource
 * id and assigns each one, already typed, to the fragment. unbind undoes exactly those
 * assignments, and only the first call succeeds.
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

public class PartloadAllFragment_ViewBinding implements Unbinder {
  private PartloadAllFragment target;

  /**
   * Each lookup throws at once if the source tree lacks the id or holds a view of another type, so
   * any layout missing one of these seven ids cannot be bound.
   */
  @UiThread
  public PartloadAllFragment_ViewBinding(PartloadAllFragment target, View source) {
    this.target = target;

    target.flPartloadAllList = Utils.findRequiredViewAsType(source, R.id.flPartloadAllList, "field 'flPartloadAllList'", FrameLayout.class);
    target.cNodataPartloadAll = Utils.findRequiredViewAsType(source, R.id.cNodataPartloadAll, "field 'cNodataPartloadAll'", NoDataView.class);
    target.llPartloadAllList = Utils.findRequiredViewAsType(source, R.id.llPartloadAllList, "field 'llPartloadAllList'", LinearLayout.class);
    target.srlPartloadAllList = Utils.findRequiredViewAsType(source, R.id.srlPartloadAllList, "field 'srlPartloadAllList'", SwipeRefreshLayout.class);
    target.rvPartloadAll = Utils.findRequiredViewAsType(source, R.id.rvPartloadAll, "field 'rvPartloadAll'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartloadAllFragment target = this.target;
    // The target is read and nulled before the fields are, so a second unbind throws instead of
    // repeating quietly, and the fragment no longer holds on to the old view tree.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPartloadAllList = null;
    target.cNodataPartloadAll = null;
    target.llPartloadAllList = null;
    target.srlPartloadAllList = null;
    target.rvPartloadAll = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
