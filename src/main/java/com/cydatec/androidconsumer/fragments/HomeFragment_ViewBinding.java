/*
 * Binds the views of a HomeFragment's inflated layout to the fragment's fields, wires click
 * handlers to its methods, and undoes all of it in unbind. The constructor looks up each view by
 * id in source, casts it to the field's type and stores it on target. For the nine clickable views
 * it also keeps its own reference, so unbind can detach the listener after the fragment's field is
 * already nulled. The target reference is the state shared by the constructor and unbind. Unbind
 * clears it first, so a second call throws instead of running again. Construction is marked for
 * the UI thread.
 */
package com.cydatec.androidconsumer.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It becomes null in unbind, and that null is how a
   * repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Each ...ClickView field holds the same view instance that received a click listener, kept
   * apart from the fragment's field so the listener can still be removed once that field is null.
   */
  private View btnCheckFareClickView;

  private View txtPickUpClickView;

  private View txtDropClickView;

  private View llVehicle1ClickView;

  private View llVehicle2ClickView;

  private View llVehicle3ClickView;

  private View llAllClickView;

  private View btnFullloadRebookClickView;

  private View btnPartloadRebookClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then used both for the cast field and for the listener, so the
    // field and the click source are always the same instance.
    view = Utils.findRequiredView(source, R.id.btnCheckFare, "field 'btnCheckFare' and method 'setBtnCheckFare'");
    target.btnCheckFare = Utils.castView(view, R.id.btnCheckFare, "field 'btnCheckFare'", Button.class);
    btnCheckFareClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // setBtnCheckFare once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final constructor parameter, not this.target, so it keeps
        // calling the fragment until unbind removes the listener.
        target.setBtnCheckFare();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPickUp, "field 'txtPickUp' and method 'setTxtPickUp'");
    target.txtPickUp = Utils.castView(view, R.id.txtPickUp, "field 'txtPickUp'", TextView.class);
    txtPickUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTxtPickUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDrop, "field 'txtDrop' and method 'setTxtDrop'");
    target.txtDrop = Utils.castView(view, R.id.txtDrop, "field 'txtDrop'", TextView.class);
    txtDropClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTxtDrop();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the typed
    // cast in one call.
    target.llVehicleBar = Utils.findRequiredViewAsType(source, R.id.llVehicleBar, "field 'llVehicleBar'", LinearLayout.class);
    target.pBarPickUp = Utils.findRequiredViewAsType(source, R.id.pBarPickUp, "field 'pBarPickUp'", ProgressBar.class);
    target.pBarDrop = Utils.findRequiredViewAsType(source, R.id.pBarDrop, "field 'pBarDrop'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    // The three vehicle rows and llAll are clickable. The text and image views bound after each
    // row are bound without listeners.
    view = Utils.findRequiredView(source, R.id.llVehicle1, "field 'llVehicle1' and method 'setLlVehicle1'");
    target.llVehicle1 = Utils.castView(view, R.id.llVehicle1, "field 'llVehicle1'", LinearLayout.class);
    llVehicle1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlVehicle1();
      }
    });
    target.txtVehicle1 = Utils.findRequiredViewAsType(source, R.id.txtVehicle1, "field 'txtVehicle1'", TextView.class);
    target.imgVehicle1 = Utils.findRequiredViewAsType(source, R.id.imgVehicle1, "field 'imgVehicle1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llVehicle2, "field 'llVehicle2' and method 'setLlVehicle2'");
    target.llVehicle2 = Utils.castView(view, R.id.llVehicle2, "field 'llVehicle2'", LinearLayout.class);
    llVehicle2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlVehicle2();
      }
    });
    target.txtVehicle2 = Utils.findRequiredViewAsType(source, R.id.txtVehicle2, "field 'txtVehicle2'", TextView.class);
    target.imgVehicle2 = Utils.findRequiredViewAsType(source, R.id.imgVehicle2, "field 'imgVehicle2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llVehicle3, "field 'llVehicle3' and method 'setLlVehicle3'");
    target.llVehicle3 = Utils.castView(view, R.id.llVehicle3, "field 'llVehicle3'", LinearLayout.class);
    llVehicle3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlVehicle3();
      }
    });
    target.txtVehicle3 = Utils.findRequiredViewAsType(source, R.id.txtVehicle3, "field 'txtVehicle3'", TextView.class);
    target.imgVehicle3 = Utils.findRequiredViewAsType(source, R.id.imgVehicle3, "field 'imgVehicle3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAll, "field 'llAll' and method 'setLlAll'");
    target.llAll = Utils.castView(view, R.id.llAll, "field 'llAll'", LinearLayout.class);
    llAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlAll();
      }
    });
    // Full-load card group: the card, its pickup, drop and vehicle texts, and a rebook button with
    // its own handler.
    target.cvFullload = Utils.findRequiredViewAsType(source, R.id.cvFullload, "field 'cvFullload'", CardView.class);
    target.txtFullloadPickupLocation = Utils.findRequiredViewAsType(source, R.id.txtFullloadPickupLocation, "field 'txtFullloadPickupLocation'", TextView.class);
    target.txtFullloadDropLocation = Utils.findRequiredViewAsType(source, R.id.txtFullloadDropLocation, "field 'txtFullloadDropLocation'", TextView.class);
    target.txtFullloadVehicle = Utils.findRequiredViewAsType(source, R.id.txtFullloadVehicle, "field 'txtFullloadVehicle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFullloadRebook, "field 'btnFullloadRebook' and method 'setBtnFullloadRebook'");
    target.btnFullloadRebook = Utils.castView(view, R.id.btnFullloadRebook, "field 'btnFullloadRebook'", Button.class);
    btnFullloadRebookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnFullloadRebook();
      }
    });
    // Part-load group mirrors the full-load group one for one, with separate ids and a separate
    // rebook handler.
    target.cvPartload = Utils.findRequiredViewAsType(source, R.id.cvPartload, "field 'cvPartload'", CardView.class);
    target.txtPartloadPickupLocation = Utils.findRequiredViewAsType(source, R.id.txtPartloadPickupLocation, "field 'txtPartloadPickupLocation'", TextView.class);
    target.txtPartloadDropLocation = Utils.findRequiredViewAsType(source, R.id.txtPartloadDropLocation, "field 'txtPartloadDropLocation'", TextView.class);
    target.txtPartloadVehicle = Utils.findRequiredViewAsType(source, R.id.txtPartloadVehicle, "field 'txtPartloadVehicle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPartloadRebook, "field 'btnPartloadRebook' and method 'setBtnPartloadRebook'");
    target.btnPartloadRebook = Utils.castView(view, R.id.btnPartloadRebook, "field 'btnPartloadRebook'", Button.class);
    btnPartloadRebookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnPartloadRebook();
      }
    });
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields removes the fragment's references to views from a layout that may
    // already be torn down, while the fragment object itself can live on.
    target.btnCheckFare = null;
    target.txtPickUp = null;
    target.txtDrop = null;
    target.llVehicleBar = null;
    target.pBarPickUp = null;
    target.pBarDrop = null;
    target.txtNoData = null;
    target.llVehicle1 = null;
    target.txtVehicle1 = null;
    target.imgVehicle1 = null;
    target.llVehicle2 = null;
    target.txtVehicle2 = null;
    target.imgVehicle2 = null;
    target.llVehicle3 = null;
    target.txtVehicle3 = null;
    target.imgVehicle3 = null;
    target.llAll = null;
    target.cvFullload = null;
    target.txtFullloadPickupLocation = null;
    target.txtFullloadDropLocation = null;
    target.txtFullloadVehicle = null;
    target.btnFullloadRebook = null;
    target.cvPartload = null;
    target.txtPartloadPickupLocation = null;
    target.txtPartloadDropLocation = null;
    target.txtPartloadVehicle = null;
    target.btnPartloadRebook = null;
    target.svMain = null;

    // Each anonymous listener holds the fragment. Removing the listeners stops a view that is
    // still alive from calling into the fragment or keeping it referenced.
    btnCheckFareClickView.setOnClickListener(null);
    btnCheckFareClickView = null;
    txtPickUpClickView.setOnClickListener(null);
    txtPickUpClickView = null;
    txtDropClickView.setOnClickListener(null);
    txtDropClickView = null;
    llVehicle1ClickView.setOnClickListener(null);
    llVehicle1ClickView = null;
    llVehicle2ClickView.setOnClickListener(null);
    llVehicle2ClickView = null;
    llVehicle3ClickView.setOnClickListener(null);
    llVehicle3ClickView = null;
    llAllClickView.setOnClickListener(null);
    llAllClickView = null;
    btnFullloadRebookClickView.setOnClickListener(null);
    btnFullloadRebookClickView = null;
    btnPartloadRebookClickView.setOnClickListener(null);
    btnPartloadRebookClickView = null;
  }
}
