/*
 * Binds the material name text view of a material row holder and later clears it. unbind may run
 * only once per binding.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class MaterialListAdapter$MaterialHolder_ViewBinding implements Unbinder {
  private MaterialListAdapter.MaterialHolder target;

  @UiThread
  public MaterialListAdapter$MaterialHolder_ViewBinding(MaterialListAdapter.MaterialHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row has no view with this id of type TextView.
    target.txtMaterialName = Utils.findRequiredViewAsType(source, R.id.txtMaterialName, "field 'txtMaterialName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialListAdapter.MaterialHolder target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMaterialName = null;
  }
}
