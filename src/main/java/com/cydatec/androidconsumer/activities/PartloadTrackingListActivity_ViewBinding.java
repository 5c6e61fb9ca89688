/*
 * Fills the seven view fields of PartloadTrackingListActivity from its layout and clears them on
 * unbind, which may run only once per binding.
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

public class PartloadTrackingListActivity_ViewBinding implements Unbinder {
  private PartloadTrackingListActivity target;

  @UiThread
  public PartloadTrackingListActivity_ViewBinding(PartloadTrackingListActivity target) {
    // The decor view of the activity window is the search root, so the content view has to be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartloadTrackingListActivity_ViewBinding(PartloadTrackingListActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when the id is absent from the source or the view is of
    // another class, and it names the quoted field in the message. A layout that drops one of
    // these ids therefore fails at binding time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flPLTrackingList = Utils.findRequiredViewAsType(source, R.id.flPLTrackingList, "field 'flPLTrackingList'", FrameLayout.class);
    target.cNodataPLTracking = Utils.findRequiredViewAsType(source, R.id.cNodataPLTracking, "field 'cNodataPLTracking'", NoDataView.class);
    target.llPLTrackingList = Utils.findRequiredViewAsType(source, R.id.llPLTrackingList, "field 'llPLTrackingList'", LinearLayout.class);
    target.rvPLTracking = Utils.findRequiredViewAsType(source, R.id.rvPLTracking, "field 'rvPLTracking'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so any later call throws IllegalStateException; the fields are
    // then nulled so the binding no longer reaches the activity's views. Overriding subclasses
    // must call super here.
    PartloadTrackingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flPLTrackingList = null;
    target.cNodataPLTracking = null;
    target.llPLTrackingList = null;
    target.rvPLTracking = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
