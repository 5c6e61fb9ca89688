/*
 * Binds SplashActivity's eight views to its fields and sends clicks on btnRefresh and btnTryAgain
 * to setBtnRefresh and setBtnTryAgain. It keeps those two views so unbind can detach their
 * listeners, and unbind nulls everything it set and can run only once.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View btnRefreshView;

  private View btnTryAgainView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks up ids under the window's decor view, which covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent under source or belongs to a view of another
    // class. Binding thus fails at once when the layout lacks one of these views.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.llNoInternet = Utils.findRequiredViewAsType(source, R.id.llNoInternet, "field 'llNoInternet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'setBtnRefresh'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    // Debounced, so a quick double tap on Refresh does not start two connectivity checks and two
    // list loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnRefresh();
      }
    });
    target.llAPICallFailed = Utils.findRequiredViewAsType(source, R.id.llAPICallFailed, "field 'llAPICallFailed'", LinearLayout.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txtMsg, "field 'txtMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'setBtnTryAgain'");
    target.btnTryAgain = Utils.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
    btnTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnTryAgain();
      }
    });
    target.llInit = Utils.findRequiredViewAsType(source, R.id.llInit, "field 'llInit'", LinearLayout.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.llNoInternet = null;
    target.btnRefresh = null;
    target.llAPICallFailed = null;
    target.txtMsg = null;
    target.btnTryAgain = null;
    target.llInit = null;
    target.pBar = null;

    // Detaching through the saved views drops the listeners, which capture target, after the
    // activity fields are already cleared.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnTryAgainView.setOnClickListener(null);
    btnTryAgainView = null;
  }
}
