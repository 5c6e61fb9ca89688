/*
 * Connects each annotated field of the tracking activity to the view with the matching id found
 * under a source view, and sets those fields back to null in unbind.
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

public class PartloadTrackingNewActivity_ViewBinding implements Unbinder {
  private PartloadTrackingNewActivity target;

  @UiThread
  public PartloadTrackingNewActivity_ViewBinding(PartloadTrackingNewActivity target) {
    // Uses the window's decor view as the search root, so the layout must already have been set by
    // setContentView when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartloadTrackingNewActivity_ViewBinding(PartloadTrackingNewActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another class. The
    // quoted field name is used in that error message.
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
    PartloadTrackingNewActivity target = this.target;
    // Calling unbind a second time fails, because target is set to null before the fields are
    // cleared.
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
