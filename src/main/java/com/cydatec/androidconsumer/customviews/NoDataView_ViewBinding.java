/*
 * Connects the three child views of a NoDataView. The constructor looks each view up by id in
 * source, fails if the view is absent or has the wrong type, stores it in the matching field of
 * target and gives it a click listener that calls target.onRetryClicked. The views are also kept
 * here so that unbind can remove those listeners later. unbind clears the target's fields and the
 * listeners, and may run only once per binding.
 */
package com.cydatec.androidconsumer.customviews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class NoDataView_ViewBinding implements Unbinder {
  private NoDataView target;

  private View txtMsgView;
  private View imgRetryView;
  private View txtRetryView;

  @UiThread
  public NoDataView_ViewBinding(NoDataView target) {
    // Uses the NoDataView itself as the root to search.
    this(target, target);
  }

  @UiThread
  public NoDataView_ViewBinding(final NoDataView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtMsg, "field 'txtMsg' and method 'onRetryClicked'");
    target.txtMsg = Utils.castView(view, R.id.txtMsg, "field 'txtMsg'", TextView.class);
    txtMsgView = view;
    // DebouncingOnClickListener forwards a click to doClick but drops repeats that arrive before
    // its debounce resets, so rapid taps give one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRetry, "field 'imgRetry' and method 'onRetryClicked'");
    target.imgRetry = Utils.castView(view, R.id.imgRetry, "field 'imgRetry'", ImageView.class);
    imgRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRetry, "field 'txtRetry' and method 'onRetryClicked'");
    target.txtRetry = Utils.castView(view, R.id.txtRetry, "field 'txtRetry'", TextView.class);
    txtRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail the null check above with
    // IllegalStateException.
    this.target = null;

    target.txtMsg = null;
    target.imgRetry = null;
    target.txtRetry = null;

    // The listeners are removed so the views stop holding the anonymous listeners, which refer to
    // target.
    txtMsgView.setOnClickListener(null);
    txtMsgView = null;
    imgRetryView.setOnClickListener(null);
    imgRetryView = null;
    txtRetryView.setOnClickListener(null);
    txtRetryView = null;
  }
}
