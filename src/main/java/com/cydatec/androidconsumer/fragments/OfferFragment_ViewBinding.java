/*
 * Fills six view fields of an OfferFragment from its inflated layout and clears them in unbind.
 * Each lookup throws if the id is absent from source or the view has another type, so the layout
 * must define all six. No click listeners are set here, and unbind only nulls fields.
 */
package com.cydatec.androidconsumer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.customviews.NoDataView;

public class OfferFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException instead of clearing the
   * fields again.
   */
  private OfferFragment target;

  @UiThread
  public OfferFragment_ViewBinding(OfferFragment target, View source) {
    this.target = target;

    target.flOffersList = Utils.findRequiredViewAsType(source, R.id.flOffersList, "field 'flOffersList'", FrameLayout.class);
    target.cNodataOffers = Utils.findRequiredViewAsType(source, R.id.cNodataOffers, "field 'cNodataOffers'", NoDataView.class);
    target.llOffersList = Utils.findRequiredViewAsType(source, R.id.llOffersList, "field 'llOffersList'", LinearLayout.class);
    target.rvOffers = Utils.findRequiredViewAsType(source, R.id.rvOffers, "field 'rvOffers'", RecyclerView.class);
    target.pbFooter = Utils.findRequiredViewAsType(source, R.id.pbFooter, "field 'pbFooter'", ProgressBar.class);
    target.pbCenter = Utils.findRequiredViewAsType(source, R.id.pbCenter, "field 'pbCenter'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flOffersList = null;
    target.cNodataOffers = null;
    target.llOffersList = null;
    target.rvOffers = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
