/*
 * Connects TrackingActivity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor fills each field from the given root. unbind clears the target reference before the
 * fields, so a second call throws instead of clearing twice.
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

public class TrackingActivity_ViewBinding implements Unbinder {

  private TrackingActivity target;

  @UiThread
  public TrackingActivity_ViewBinding(TrackingActivity target) {
    // The decor view is the root of the activity's window, so every view in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackingActivity_ViewBinding(TrackingActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with this id and of this class under source; the quoted text names
    // the field when the lookup fails.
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
    TrackingActivity target = this.target;
    // A null target means unbind has already run.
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
