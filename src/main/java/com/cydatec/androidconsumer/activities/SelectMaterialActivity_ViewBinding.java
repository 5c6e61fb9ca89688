/*
 * Binds the material picker's toolbar, search field, results card, results list and submit button
 * to the fields of a SelectMaterialActivity. Submit clicks go to setBtnMaterialSubmit through a
 * debouncing listener. unbind, allowed once, clears those fields and detaches the listener.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class SelectMaterialActivity_ViewBinding implements Unbinder {
  private SelectMaterialActivity target;

  private View btnMaterialSubmitClickView;

  @UiThread
  public SelectMaterialActivity_ViewBinding(SelectMaterialActivity target) {
    // Searches the window's decor view, so the layout must already be set; each required lookup
    // throws if its id is missing or refers to a view of another type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMaterialActivity_ViewBinding(final SelectMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtMaterialType = Utils.findRequiredViewAsType(source, R.id.edtMaterialType, "field 'edtMaterialType'", EditText.class);
    target.cvMaterialResults = Utils.findRequiredViewAsType(source, R.id.cvMaterialResults, "field 'cvMaterialResults'", CardView.class);
    target.rvMaterialResults = Utils.findRequiredViewAsType(source, R.id.rvMaterialResults, "field 'rvMaterialResults'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnMaterialSubmit, "field 'btnMaterialSubmit' and method 'setBtnMaterialSubmit'");
    target.btnMaterialSubmit = Utils.castView(view, R.id.btnMaterialSubmit, "field 'btnMaterialSubmit'", Button.class);
    // Kept so unbind can still remove the listener after it has cleared the activity's field for
    // the button.
    btnMaterialSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnMaterialSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMaterialActivity target = this.target;
    // target becomes null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtMaterialType = null;
    target.cvMaterialResults = null;
    target.rvMaterialResults = null;
    target.btnMaterialSubmit = null;

    // The listener captures target, so removing it stops the button from keeping the activity
    // reachable.
    btnMaterialSubmitClickView.setOnClickListener(null);
    btnMaterialSubmitClickView = null;
  }
}
