/*
 * Connects a PartloadTrackingAdapter row holder to its inflated row. The constructor finds the
 * time and message texts and the timeline marker by id, and unbind clears those three fields. No
 * status text is looked up for this holder.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.cydatec.androidconsumer.R;

public class PartloadTrackingAdapter$TrackingHolder_ViewBinding implements Unbinder {
  private PartloadTrackingAdapter.TrackingHolder target;

  @UiThread
  public PartloadTrackingAdapter$TrackingHolder_ViewBinding(PartloadTrackingAdapter.TrackingHolder target,
      View source) {
    this.target = target;

    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'mTimelineView'", TimelineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartloadTrackingAdapter.TrackingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw on the null check above.
    this.target = null;

    target.txt_time = null;
    target.txt_message = null;
    target.mTimelineView = null;
  }
}
