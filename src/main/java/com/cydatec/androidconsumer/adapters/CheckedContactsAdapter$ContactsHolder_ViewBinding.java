/*
 * Finds a contact row's name text, number text and checkbox inside the row view and stores them in
 * the holder. Unbind nulls all three fields and throws IllegalStateException on a second call.
 */
package com.cydatec.androidconsumer.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

public class CheckedContactsAdapter$ContactsHolder_ViewBinding implements Unbinder {
  private CheckedContactsAdapter.ContactsHolder target;

  @UiThread
  public CheckedContactsAdapter$ContactsHolder_ViewBinding(CheckedContactsAdapter.ContactsHolder target,
      View source) {
    this.target = target;

    // A missing ID or a view of the wrong class throws with the field name in the message, so
    // cv_contact_checkbox must keep these three IDs.
    target.txt_contact_name = Utils.findRequiredViewAsType(source, R.id.txt_contact_name, "field 'txt_contact_name'", TextView.class);
    target.txt_contact_number = Utils.findRequiredViewAsType(source, R.id.txt_contact_number, "field 'txt_contact_number'", TextView.class);
    target.cbContact = Utils.findRequiredViewAsType(source, R.id.cbContact, "field 'cbContact'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckedContactsAdapter.ContactsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_contact_name = null;
    target.txt_contact_number = null;
    target.cbContact = null;
  }
}
