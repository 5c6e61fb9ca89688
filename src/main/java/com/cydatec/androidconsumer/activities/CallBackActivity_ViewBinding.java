/*
 * Connects CallBackActivity's annotated fields to views in its layout and routes clicks on the
 * concern row, the booking-id row and the submit button to the activity's handler methods. The
 * constructor looks up each view by id, and the ButterKnife helpers throw with the given field
 * description if a view is missing or has the wrong type. Click listeners use
 * DebouncingOnClickListener, which drops rapid repeated clicks. unbind clears every field and
 * listener and may be called only once.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class CallBackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and doubles as the "still bound" flag.
   */
  private CallBackActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View llYourConcernView;
  private View llBookingIdView;
  private View btnSubmitView;

  @UiThread
  public CallBackActivity_ViewBinding(CallBackActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallBackActivity_ViewBinding(final CallBackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // For views that both fill a field and get a click handler, the view is found once and then
    // cast, so the field and the listener share one reference.
    view = Utils.findRequiredView(source, R.id.llYourConcern, "field 'llYourConcern' and method 'setLlYourConcern'");
    target.llYourConcern = Utils.castView(view, R.id.llYourConcern, "field 'llYourConcern'", LinearLayout.class);
    llYourConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlYourConcern();
      }
    });
    target.txtConcern = Utils.findRequiredViewAsType(source, R.id.txtConcern, "field 'txtConcern'", TextView.class);
    target.llBookingType = Utils.findRequiredViewAsType(source, R.id.llBookingType, "field 'llBookingType'", LinearLayout.class);
    target.rgBookingType = Utils.findRequiredViewAsType(source, R.id.rgBookingType, "field 'rgBookingType'", RadioGroup.class);
    target.rbCurrent = Utils.findRequiredViewAsType(source, R.id.rbCurrent, "field 'rbCurrent'", RadioButton.class);
    target.rbPast = Utils.findRequiredViewAsType(source, R.id.rbPast, "field 'rbPast'", RadioButton.class);
    target.rbNew = Utils.findRequiredViewAsType(source, R.id.rbNew, "field 'rbNew'", RadioButton.class);
    target.llBookingIdMain = Utils.findRequiredViewAsType(source, R.id.llBookingIdMain, "field 'llBookingIdMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llBookingId, "field 'llBookingId' and method 'setLlBookingId'");
    target.llBookingId = Utils.castView(view, R.id.llBookingId, "field 'llBookingId'", LinearLayout.class);
    llBookingIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlBookingId();
      }
    });
    target.txtBookingId = Utils.findRequiredViewAsType(source, R.id.txtBookingId, "field 'txtBookingId'", TextView.class);
    target.llBookingIdManual = Utils.findRequiredViewAsType(source, R.id.llBookingIdManual, "field 'llBookingIdManual'", LinearLayout.class);
    target.tilBookingID = Utils.findRequiredViewAsType(source, R.id.tilBookingID, "field 'tilBookingID'", TextInputLayout.class);
    target.etBookingID = Utils.findRequiredViewAsType(source, R.id.etBookingID, "field 'etBookingID'", EditText.class);
    target.edtRemarks = Utils.findRequiredViewAsType(source, R.id.edtRemarks, "field 'edtRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'setBtnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallBackActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llYourConcern = null;
    target.txtConcern = null;
    target.llBookingType = null;
    target.rgBookingType = null;
    target.rbCurrent = null;
    target.rbPast = null;
    target.rbNew = null;
    target.llBookingIdMain = null;
    target.llBookingId = null;
    target.txtBookingId = null;
    target.llBookingIdManual = null;
    target.tilBookingID = null;
    target.etBookingID = null;
    target.edtRemarks = null;
    target.btnSubmit = null;

    // Detaching the listeners stops these views from keeping a reference to the activity through
    // the handler closures.
    llYourConcernView.setOnClickListener(null);
    llYourConcernView = null;
    llBookingIdView.setOnClickListener(null);
    llBookingIdView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
