/*
 * Connects the fragment's seven view fields to views in its inflated layout by id, and clears them
 * again. The constructor looks up each id in the source view with findRequiredViewAsType, which
 * throws if the view is missing or has another type. unbind first takes and nulls the stored
 * target, then nulls each field, so a second unbind call finds no target and throws
 * IllegalStateException.
 */
package com.cydatec.androidconsumer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.customviews.NoDataView;

public class FullloadAllFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private FullloadAllFragment target;

  @UiThread
  public FullloadAllFragment_ViewBinding(FullloadAllFragment target, View source) {
    this.target = target;

    target.flFullloadAllList = Utils.findRequiredViewAsType(source, R.id.flFullloadAllList, "field 'flFullloadAllList'", FrameLayout.class);
    target.cNodataFullloadAll = Utils.findRequiredViewAsType(source, R.id.cNodataFullloadAll, "field 'cNodataFullloadAll'", NoDataView.class);
    target.llFullloadAllList = Utils.findRequiredViewAsType(source, R.id.llFullloadAllList, "field 'llFullloadAllList'", LinearLayout.class);
    target.srlFullloadAllList = Utils.findRequiredViewAsType(source, R.id.srlFullloadAllList, "field 'srlFullloadAllList'", SwipeRefreshLayout.class);
    target.rvFullloadAll = Utils.findRequiredViewAsType(source, R.id.rvFullloadAll, "field 'rvFullloadAll'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullloadAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.flFullloadAllList = null;
    target.cNodataFullloadAll = null;
    target.llFullloadAllList = null;
    target.srlFullloadAllList = null;
    target.rvFullloadAll = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
