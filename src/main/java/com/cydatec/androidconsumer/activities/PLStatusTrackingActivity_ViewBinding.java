/*
 * Wires PLStatusTrackingActivity's fields to its layout views and routes Track button clicks to
 * setBtnTrack, then undoes both on unbind. Each required lookup throws, naming the field, if the
 * id is absent or the view has the wrong type. The button view is also kept in viewbd6, so unbind
 * can remove its click listener after the activity's fields are cleared. unbind works only once
 * and throws on any later call.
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

public class PLStatusTrackingActivity_ViewBinding implements Unbinder {
  private PLStatusTrackingActivity target;

  /**
   * Holds the Track button independently of the activity field, because target.btnTrack is nulled
   * before the listener is removed.
   */
  private View viewbd6;

  @UiThread
  public PLStatusTrackingActivity_ViewBinding(PLStatusTrackingActivity target) {
    // With no explicit root, lookups search the whole window, so the activity must have called
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PLStatusTrackingActivity_ViewBinding(final PLStatusTrackingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtPickupLocation = Utils.findRequiredViewAsType(source, R.id.txtPickupLocation, "field 'txtPickupLocation'", TextView.class);
    target.txtDropLocation = Utils.findRequiredViewAsType(source, R.id.txtDropLocation, "field 'txtDropLocation'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtServiceType = Utils.findRequiredViewAsType(source, R.id.txtServiceType, "field 'txtServiceType'", TextView.class);
    target.txtVehicle = Utils.findRequiredViewAsType(source, R.id.txtVehicle, "field 'txtVehicle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    // The Track button is first looked up as a plain View because the same view also receives the
    // click listener. The description names both the field and the method, so an error message
    // points to both.
    view = Utils.findRequiredView(source, R.id.btnTrack, "field 'btnTrack' and method 'setBtnTrack'");
    target.btnTrack = Utils.castView(view, R.id.btnTrack, "field 'btnTrack'", Button.class);
    viewbd6 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not start the tracking screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Click handling is forwarded to the activity's annotated method, so renaming setBtnTrack
        // requires changing this call as well.
        target.setBtnTrack();
      }
    });
    target.txtStatus1 = Utils.findRequiredViewAsType(source, R.id.txtStatus1, "field 'txtStatus1'", TextView.class);
    target.txtStatus2 = Utils.findRequiredViewAsType(source, R.id.txtStatus2, "field 'txtStatus2'", TextView.class);
    target.txtStatus3 = Utils.findRequiredViewAsType(source, R.id.txtStatus3, "field 'txtStatus3'", TextView.class);
    target.txtStatus4 = Utils.findRequiredViewAsType(source, R.id.txtStatus4, "field 'txtStatus4'", TextView.class);
    target.txtStatus5 = Utils.findRequiredViewAsType(source, R.id.txtStatus5, "field 'txtStatus5'", TextView.class);
    target.txtStatus6 = Utils.findRequiredViewAsType(source, R.id.txtStatus6, "field 'txtStatus6'", TextView.class);
    target.tlv1 = Utils.findRequiredViewAsType(source, R.id.tlv1, "field 'tlv1'", TimelineView.class);
    target.tlv2 = Utils.findRequiredViewAsType(source, R.id.tlv2, "field 'tlv2'", TimelineView.class);
    target.tlv3 = Utils.findRequiredViewAsType(source, R.id.tlv3, "field 'tlv3'", TimelineView.class);
    target.tlv4 = Utils.findRequiredViewAsType(source, R.id.tlv4, "field 'tlv4'", TimelineView.class);
    target.tlv5 = Utils.findRequiredViewAsType(source, R.id.tlv5, "field 'tlv5'", TimelineView.class);
    target.tlv6 = Utils.findRequiredViewAsType(source, R.id.tlv6, "field 'tlv6'", TimelineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PLStatusTrackingActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call fails here before
    // touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.txtStatus6 = null;
    target.tlv1 = null;
    target.tlv2 = null;
    target.tlv3 = null;
    target.tlv4 = null;
    target.tlv5 = null;
    target.tlv6 = null;

    // Listener removal uses viewbd6, which still holds the button after the field clearing above.
    // Nulling viewbd6 afterward leaves this object holding no views.
    viewbd6.setOnClickListener(null);
    viewbd6 = null;
  }
}
