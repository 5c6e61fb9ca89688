/*
 * Connects each view field of a tracking row holder to its child view in the row, and later
 * releases those references. The constructor looks up each id under the given root view and casts
 * it to the field's widget type. unbind clears the same fields and may run only once per binding.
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

public class FLTrackingListAdapter$FLTrackingHolder_ViewBinding implements Unbinder {
  private FLTrackingListAdapter.FLTrackingHolder target;

  @UiThread
  public FLTrackingListAdapter$FLTrackingHolder_ViewBinding(FLTrackingListAdapter.FLTrackingHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the row or
    // belongs to another widget type, so the layout and the holder fields must stay in step.
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txtId, "field 'txtId'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtPickupCity = Utils.findRequiredViewAsType(source, R.id.txtPickupCity, "field 'txtPickupCity'",
        TextView.class);
    target.txtDropCity = Utils.findRequiredViewAsType(source, R.id.txtDropCity, "field 'txtDropCity'", TextView.class);
    target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txtOrderStatus, "field 'txtOrderStatus'",
        TextView.class);
    target.btnFlTrack = Utils.findRequiredViewAsType(source, R.id.btnFlTrack, "field 'btnFlTrack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FLTrackingListAdapter.FLTrackingHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder fields drops its references to the row's views.
    target.txtId = null;
    target.txtDate = null;
    target.txtPickupCity = null;
    target.txtDropCity = null;
    target.txtOrderStatus = null;
    target.btnFlTrack = null;
  }
}
