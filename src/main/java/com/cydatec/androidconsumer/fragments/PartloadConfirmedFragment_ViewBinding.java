/*
 * Looks up each of the fragment's seven view fields in the inflated layout by id, checks that each
 * view has the declared type, and assigns it; unbind sets those fields back to null.
 * findRequiredViewAsType throws when an id is missing or of another type and names the field in
 * its message, so a layout mismatch shows up at bind time.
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

public class PartloadConfirmedFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings have already been cleared.
   */
  private PartloadConfirmedFragment target;

  @UiThread
  public PartloadConfirmedFragment_ViewBinding(PartloadConfirmedFragment target, View source) {
    this.target = target;

    target.flPartloadConfirmedList = Utils.findRequiredViewAsType(source, R.id.flPartloadConfirmedList, "field 'flPartloadConfirmedList'", FrameLayout.class);
    target.cNodataPartloadConfirmed = Utils.findRequiredViewAsType(source, R.id.cNodataPartloadConfirmed, "field 'cNodataPartloadConfirmed'", NoDataView.class);
    target.llPartloadConfirmedList = Utils.findRequiredViewAsType(source, R.id.llPartloadConfirmedList, "field 'llPartloadConfirmedList'", LinearLayout.class);
    target.srlPartloadConfirmedList = Utils.findRequiredViewAsType(source, R.id.srlPartloadConfirmedList, "field 'srlPartloadConfirmedList'", SwipeRefreshLayout.class);
    target.rvPartloadConfirmed = Utils.findRequiredViewAsType(source, R.id.rvPartloadConfirmed, "field 'rvPartloadConfirmed'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartloadConfirmedFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.flPartloadConfirmedList = null;
    target.cNodataPartloadConfirmed = null;
    target.llPartloadConfirmedList = null;
    target.srlPartloadConfirmedList = null;
    target.rvPartloadConfirmed = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
