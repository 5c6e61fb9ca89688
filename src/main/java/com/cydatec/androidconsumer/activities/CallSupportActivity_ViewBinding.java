/*
 * Binds CallSupportActivity's toolbar and two buttons from a view tree, points each button's click
 * at an activity method, and undoes all of it in unbind. Each lookup is by id and is required, so
 * a layout lacking any of the three ids fails at bind time rather than later. The clicked views
 * are kept here so unbind can detach their listeners after the activity's fields are cleared.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class CallSupportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect that it has
   * already run.
   */
  private CallSupportActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View btbRequestCallbackView;
  private View btbCallView;

  @UiThread
  public CallSupportActivity_ViewBinding(CallSupportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallSupportActivity_ViewBinding(final CallSupportActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btbRequestCallback, "field 'btbRequestCallback' and method 'setBtbRequestCallback'");
    target.btbRequestCallback = Utils.castView(view, R.id.btbRequestCallback, "field 'btbRequestCallback'", Button.class);
    btbRequestCallbackView = view;
    // A debouncing listener, so a rapid repeat tap does not call the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtbRequestCallback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btbCall, "field 'btbCall' and method 'setBtbCall'");
    target.btbCall = Utils.castView(view, R.id.btbCall, "field 'btbCall'", Button.class);
    btbCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtbCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallSupportActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btbRequestCallback = null;
    target.btbCall = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // activity.
    btbRequestCallbackView.setOnClickListener(null);
    btbRequestCallbackView = null;
    btbCallView.setOnClickListener(null);
    btbCallView = null;
  }
}
