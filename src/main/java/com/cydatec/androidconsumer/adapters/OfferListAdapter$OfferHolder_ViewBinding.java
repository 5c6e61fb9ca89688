/*
 * Binds the title, image, content and date-time views of an offer row holder and later clears
 * them. The constructor looks up each id under the row's root view; unbind nulls the same fields
 * and may run only once per binding.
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

public class OfferListAdapter$OfferHolder_ViewBinding implements Unbinder {
  private OfferListAdapter.OfferHolder target;

  @UiThread
  public OfferListAdapter$OfferHolder_ViewBinding(OfferListAdapter.OfferHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the row or has another
    // widget type.
    target.txt_offer_title = Utils.findRequiredViewAsType(source, R.id.txt_offer_title, "field 'txt_offer_title'", TextView.class);
    target.img_offer_image = Utils.findRequiredViewAsType(source, R.id.img_offer_image, "field 'img_offer_image'", ImageView.class);
    target.txt_offer_content = Utils.findRequiredViewAsType(source, R.id.txt_offer_content, "field 'txt_offer_content'", TextView.class);
    target.txt_offer_datetime = Utils.findRequiredViewAsType(source, R.id.txt_offer_datetime, "field 'txt_offer_datetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferListAdapter.OfferHolder target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_offer_title = null;
    target.img_offer_image = null;
    target.txt_offer_content = null;
    target.txt_offer_datetime = null;
  }
}
