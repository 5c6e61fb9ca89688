/*
 * Connects a PLTrackingListAdapter row holder to its inflated row. The constructor finds five text
 * views and the track button by id and stores them in the holder. unbind sets all six fields back
 * to null and forgets the holder, so it can be called only once.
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

public class PLTrackingListAdapter$PLTrackingHolder_ViewBinding implements Unbinder {
  private PLTrackingListAdapter.PLTrackingHolder target;

  @UiThread
  public PLTrackingListAdapter$PLTrackingHolder_ViewBinding(PLTrackingListAdapter.PLTrackingHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row has no view with that id or the view is of another
    // class, and the quoted text names the field in that error message.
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
    PLTrackingListAdapter.PLTrackingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtId = null;
    target.txtDate = null;
    target.txtPickupCity = null;
    target.txtDropCity = null;
    target.txtOrderStatus = null;
    target.btnFlTrack = null;
  }
}
