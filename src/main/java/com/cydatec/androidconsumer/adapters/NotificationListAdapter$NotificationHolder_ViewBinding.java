/*
 * Binds the title, image, content and date-time views of a notification row holder and later
 * clears them. The constructor looks up each id under the row's root view; unbind nulls the same
 * fields and may run only once per binding.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class NotificationListAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private NotificationListAdapter.NotificationHolder target;

  @UiThread
  public NotificationListAdapter$NotificationHolder_ViewBinding(NotificationListAdapter.NotificationHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the row or has another
    // widget type.
    target.txt_notification_title = Utils.findRequiredViewAsType(source, R.id.txt_notification_title, "field 'txt_notification_title'", TextView.class);
    target.img_notification_image = Utils.findRequiredViewAsType(source, R.id.img_notification_image, "field 'img_notification_image'", ImageView.class);
    target.txt_notification_content = Utils.findRequiredViewAsType(source, R.id.txt_notification_content, "field 'txt_notification_content'", TextView.class);
    target.txt_notification_datetime = Utils.findRequiredViewAsType(source, R.id.txt_notification_datetime, "field 'txt_notification_datetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListAdapter.NotificationHolder target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_notification_title = null;
    target.img_notification_image = null;
    target.txt_notification_content = null;
    target.txt_notification_datetime = null;
  }
}
