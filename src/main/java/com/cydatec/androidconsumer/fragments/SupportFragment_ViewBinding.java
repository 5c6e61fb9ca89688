/*
 * Wires two buttons from a fragment's layout into its fields and sends their clicks to its handler
 * methods; unbind undoes both and may run only once per binding.
 */
package com.cydatec.androidconsumer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class SupportFragment_ViewBinding implements Unbinder {
  private SupportFragment target;

  /**
   * The found views are kept here so unbind can still detach their listeners after the fragment's
   * fields are cleared.
   */
  private View btbRequestCallbackView;
  private View btbCallView;

  @UiThread
  public SupportFragment_ViewBinding(final SupportFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent, and this description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btbRequestCallback, "field 'btbRequestCallback' and method 'setBtbRequestCallback'");
    target.btbRequestCallback = Utils.castView(view, R.id.btbRequestCallback, "field 'btbRequestCallback'", Button.class);
    btbRequestCallbackView = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // quick double tap calls setBtbRequestCallback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtbRequestCallback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btbCall, "field 'btbCall' and method 'setBtbCall'");
    target.btbCall = Utils.castView(view, R.id.btbCall, "field 'btbCall'", Button.class);
    btbCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtbCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportFragment target = this.target;
    // target is nulled just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btbRequestCallback = null;
    target.btbCall = null;

    btbRequestCallbackView.setOnClickListener(null);
    btbRequestCallbackView = null;
    btbCallView.setOnClickListener(null);
    btbCallView = null;
  }
}
