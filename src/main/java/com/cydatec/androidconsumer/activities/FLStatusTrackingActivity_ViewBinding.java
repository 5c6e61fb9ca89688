/*
 * Binds the 18 view fields of FLStatusTrackingActivity by id and clears them again on unbind. The
 * fields are the toolbar, six detail text views, the track button, five status labels and five
 * timeline views. Each lookup is required, so a layout lacking any id fails while binding. Only
 * the track button gets a click listener, which calls setBtnTrack. That view is held here so
 * unbind can detach its listener.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.cydatec.androidconsumer.R;

public class FLStatusTrackingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private FLStatusTrackingActivity target;

  /**
   * The only view with a listener, so it is the only view kept besides the target.
   */
  private View btnTrackView;

  @UiThread
  public FLStatusTrackingActivity_ViewBinding(FLStatusTrackingActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FLStatusTrackingActivity_ViewBinding(final FLStatusTrackingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtPickupLocation = Utils.findRequiredViewAsType(source, R.id.txtPickupLocation, "field 'txtPickupLocation'", TextView.class);
    target.txtDropLocation = Utils.findRequiredViewAsType(source, R.id.txtDropLocation, "field 'txtDropLocation'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
    target.txtVehicle = Utils.findRequiredViewAsType(source, R.id.txtVehicle, "field 'txtVehicle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    // Fetched as a plain View first because the same view serves both as the btnTrack field and as
    // the listener's host. The error text names both uses.
    view = Utils.findRequiredView(source, R.id.btnTrack, "field 'btnTrack' and method 'setBtnTrack'");
    target.btnTrack = Utils.castView(view, R.id.btnTrack, "field 'btnTrack'", Button.class);
    btnTrackView = view;
    // Debounced, so a quick double tap on Track does not start the tracking screen twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnTrack();
      }
    });
    target.txtStatus1 = Utils.findRequiredViewAsType(source, R.id.txtStatus1, "field 'txtStatus1'", TextView.class);
    target.txtStatus2 = Utils.findRequiredViewAsType(source, R.id.txtStatus2, "field 'txtStatus2'", TextView.class);
    target.txtStatus3 = Utils.findRequiredViewAsType(source, R.id.txtStatus3, "field 'txtStatus3'", TextView.class);
    target.txtStatus4 = Utils.findRequiredViewAsType(source, R.id.txtStatus4, "field 'txtStatus4'", TextView.class);
    target.txtStatus5 = Utils.findRequiredViewAsType(source, R.id.txtStatus5, "field 'txtStatus5'", TextView.class);
    // Each TimelineView is type-checked on lookup, so an id bound to another view class fails here
    // instead of at setMarker.
    target.tlv1 = Utils.findRequiredViewAsType(source, R.id.tlv1, "field 'tlv1'", TimelineView.class);
    target.tlv2 = Utils.findRequiredViewAsType(source, R.id.tlv2, "field 'tlv2'", TimelineView.class);
    target.tlv3 = Utils.findRequiredViewAsType(source, R.id.tlv3, "field 'tlv3'", TimelineView.class);
    target.tlv4 = Utils.findRequiredViewAsType(source, R.id.tlv4, "field 'tlv4'", TimelineView.class);
    target.tlv5 = Utils.findRequiredViewAsType(source, R.id.tlv5, "field 'tlv5'", TimelineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FLStatusTrackingActivity target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 18 fields are nulled so the activity no longer holds the views after unbinding.
    target.toolbar = null;
    target.txtPickupLocation = null;
    target.txtDropLocation = null;
    target.txtDistance = null;
    target.txtServiceType = null;
    target.txtVehicle = null;
    target.txtDate = null;
    target.btnTrack = null;
    target.txtStatus1 = null;
    target.txtStatus2 = null;
    target.txtStatus3 = null;
    target.txtStatus4 = null;
    target.txtStatus5 = null;
    target.tlv1 = null;
    target.tlv2 = null;
    target.tlv3 = null;
    target.tlv4 = null;
    target.tlv5 = null;

    // Detaching the listener drops the listener's reference to the activity held by the button.
    btnTrackView.setOnClickListener(null);
    btnTrackView = null;
  }
}
