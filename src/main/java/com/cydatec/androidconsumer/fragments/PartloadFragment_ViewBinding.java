/*
 * Binds PartloadFragment's tab strip and view pager by id, checking that each has its declared
 * type, and sets both fields to null on unbind; a second call to unbind throws
 * IllegalStateException because the first call clears the target reference.
 */
package com.cydatec.androidconsumer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class PartloadFragment_ViewBinding implements Unbinder {
  private PartloadFragment target;

  @UiThread
  public PartloadFragment_ViewBinding(PartloadFragment target, View source) {
    this.target = target;

    target.tab_partload_history = Utils.findRequiredViewAsType(source, R.id.tab_partload_history, "field 'tab_partload_history'", TabLayout.class);
    target.vpagerPartloadHistory = Utils.findRequiredViewAsType(source, R.id.vpagerPartloadHistory, "field 'vpagerPartloadHistory'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these two fields are cleared; the fragment's other state is left as it is.
    target.tab_partload_history = null;
    target.vpagerPartloadHistory = null;
  }
}
