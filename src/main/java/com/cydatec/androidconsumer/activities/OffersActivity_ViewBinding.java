/*
 * Connects OffersActivity's annotated view fields to the views in its layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * throws an exception naming the field if the id is absent or the view has another type.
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

public class OffersActivity_ViewBinding implements Unbinder {
  private OffersActivity target;

  @UiThread
  public OffersActivity_ViewBinding(OffersActivity target) {
    // With no explicit root, lookups search the whole window, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffersActivity_ViewBinding(OffersActivity target, View source) {
    // The activity is kept only so that unbind can reach the same fields later.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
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
    OffersActivity target = this.target;
    // target also serves as the bound flag, so a second call to unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds references to its views after it is
    // unbound.
    target.toolbar = null;
    target.flOffersList = null;
    target.cNodataOffers = null;
    target.llOffersList = null;
    target.rvOffers = null;
    target.pbFooter = null;
    target.pbCenter = null;
  }
}
