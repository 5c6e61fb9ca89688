/*
 * Ties the six views of one TrackingHolder row to its fields by id, and releases them again. The
 * constructor finds each required view under source and casts it to the field's type. unbind nulls
 * the stored target and every field, so it works once, and any later call throws
 * IllegalStateException.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class TrackingListAdapter$TrackingHolder_ViewBinding implements Unbinder {
  private TrackingListAdapter.TrackingHolder target;

  @UiThread
  public TrackingListAdapter$TrackingHolder_ViewBinding(TrackingListAdapter.TrackingHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that message, so a layout mismatch fails here and not on first
    // use.
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txtId, "field 'txtId'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtPickupCity = Utils.findRequiredViewAsType(source, R.id.txtPickupCity, "field 'txtPickupCity'", TextView.class);
    target.txtDropCity = Utils.findRequiredViewAsType(source, R.id.txtDropCity, "field 'txtDropCity'", TextView.class);
    target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txtOrderStatus, "field 'txtOrderStatus'", TextView.class);
    target.btnFlTrack = Utils.findRequiredViewAsType(source, R.id.btnFlTrack, "field 'btnFlTrack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingListAdapter.TrackingHolder target = this.target;
    // Reaching this check on a repeat call depends on the target reference being dropped below
    // before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once the binding is
    // released.
    target.txtId = null;
    target.txtDate = null;
    target.txtPickupCity = null;
    target.txtDropCity = null;
    target.txtOrderStatus = null;
    target.btnFlTrack = null;
  }
}
