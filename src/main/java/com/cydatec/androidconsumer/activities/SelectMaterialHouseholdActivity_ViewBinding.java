/*
 * Binds SelectMaterialHouseholdActivity's annotated fields to their views by id and connects the
 * submit button to setBtnMaterialSubmit through a debouncing click listener. The one-argument
 * constructor searches the activity's decor view. unbind clears the fields and detaches the
 * listener, and a second call throws IllegalStateException.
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

public class SelectMaterialHouseholdActivity_ViewBinding implements Unbinder {
  private SelectMaterialHouseholdActivity target;

  /**
   * Keeps the submit button so that unbind can remove its click listener.
   */
  private View view2131296343;

  @UiThread
  public SelectMaterialHouseholdActivity_ViewBinding(SelectMaterialHouseholdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMaterialHouseholdActivity_ViewBinding(final SelectMaterialHouseholdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found or the view has another type, and
    // names the field in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtMaterialType = Utils.findRequiredViewAsType(source, R.id.edtMaterialType, "field 'edtMaterialType'", EditText.class);
    target.cvMaterialResults = Utils.findRequiredViewAsType(source, R.id.cvMaterialResults, "field 'cvMaterialResults'", CardView.class);
    target.rvMaterialResults = Utils.findRequiredViewAsType(source, R.id.rvMaterialResults, "field 'rvMaterialResults'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnMaterialSubmit, "field 'btnMaterialSubmit' and method 'setBtnMaterialSubmit'");
    target.btnMaterialSubmit = Utils.castView(view, R.id.btnMaterialSubmit, "field 'btnMaterialSubmit'", Button.class);
    view2131296343 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so quick
    // repeated taps show one toast.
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
    SelectMaterialHouseholdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call to unbind fails the null check
    // above.
    this.target = null;

    target.toolbar = null;
    target.edtMaterialType = null;
    target.cvMaterialResults = null;
    target.rvMaterialResults = null;
    target.btnMaterialSubmit = null;

    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
