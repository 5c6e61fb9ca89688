/*
 * Binds NotificationsActivity's toolbar, list containers, no-data view, recycler view and both
 * progress bars from a root view into the activity's fields. No click handlers are attached here,
 * so unbind only clears the target and nulls each field, and it throws if called a second time.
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

public class NotificationsActivity_ViewBinding implements Unbinder {
    private NotificationsActivity target;

    @UiThread
    public NotificationsActivity_ViewBinding(NotificationsActivity target) {
        // Uses the window's decor view as the root, so every one of these ids must be present in
        // the activity's content for binding to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view is of
        // a different class, so a layout that drops one of these views fails at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.flNotificationList = Utils.findRequiredViewAsType(source, R.id.flNotificationList, "field 'flNotificationList'", FrameLayout.class);
        target.cNodataNotification = Utils.findRequiredViewAsType(source, R.id.cNodataNotification, "field 'cNodataNotification'", NoDataView.class);
        target.llNotificationList = Utils.findRequiredViewAsType(source, R.id.llNotificationList, "field 'llNotificationList'", LinearLayout.class);
        target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rvNotification, "field 'rvNotification'", RecyclerView.class);
        target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
        target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind stops at the check above
        // instead of running again.
        this.target = null;

        target.toolbar = null;
        target.flNotificationList = null;
        target.cNodataNotification = null;
        target.llNotificationList = null;
        target.rvNotification = null;
        target.pbFooter = null;
        target.pbCenter = null;
    }
}
