/*
 * Connects a PLTrackingAdapter row holder to the views of its inflated row. The constructor looks
 * up four views by id in the source view and stores them in the holder's fields, and unbind later
 * sets those fields back to null. The holder is kept in target between the two calls, and unbind
 * may run only once.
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

public class PLTrackingAdapter$PLTrackingHolder_ViewBinding implements Unbinder {
  private PLTrackingAdapter.PLTrackingHolder target;

  @UiThread
  public PLTrackingAdapter$PLTrackingHolder_ViewBinding(PLTrackingAdapter.PLTrackingHolder target,
      View source) {
    this.target = target;

    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
    target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'mTimelineView'", TimelineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PLTrackingAdapter.PLTrackingHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_status = null;
    target.txt_time = null;
    target.txt_message = null;
    target.mTimelineView = null;
  }
}
