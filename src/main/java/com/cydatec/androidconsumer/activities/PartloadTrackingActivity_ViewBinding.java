/*
 * Fills the seven view fields of PartloadTrackingActivity from its layout and clears them again on
 * unbind, which can succeed only once per binding.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.customviews.NoDataView;

public class PartloadTrackingActivity_ViewBinding implements Unbinder {
  private PartloadTrackingActivity target;

  @UiThread
  public PartloadTrackingActivity_ViewBinding(PartloadTrackingActivity target) {
    // With no view given, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartloadTrackingActivity_ViewBinding(PartloadTrackingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the given
    // class, and the quoted field name goes into that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flTrackingList = Utils.findRequiredViewAsType(source, R.id.flTrackingList, "field 'flTrackingList'", FrameLayout.class);
    target.cNodataTracking = Utils.findRequiredViewAsType(source, R.id.cNodataTracking, "field 'cNodataTracking'", NoDataView.class);
    target.llTrackingList = Utils.findRequiredViewAsType(source, R.id.llTrackingList, "field 'llTrackingList'", LinearLayout.class);
    target.rvTracking = Utils.findRequiredViewAsType(source, R.id.rvTracking, "field 'rvTracking'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields, so a second unbind throws IllegalStateException instead
    // of clearing anything; overriding subclasses must call this through super, as @CallSuper
    // requires.
    PartloadTrackingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flTrackingList = null;
    target.cNodataTracking = null;
    target.llTrackingList = null;
    target.rvTracking = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
