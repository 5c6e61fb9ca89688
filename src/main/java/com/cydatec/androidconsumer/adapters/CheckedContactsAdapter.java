/*
 * Shows contacts in a RecyclerView with a checkbox on each row, and keeps the checked state in
 * each ContactCheckBox item rather than in the views. Binding copies an item's flag into its
 * checkbox, and a listener writes the user's changes back to the item. selectAll and unselectAll
 * set every item's flag and then refresh all rows so the checkboxes follow.
 */
package com.cydatec.androidconsumer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.models.ContactCheckBox;

import java.util.ArrayList;

public class CheckedContactsAdapter extends RecyclerView.Adapter<CheckedContactsAdapter.ContactsHolder> {

    public ArrayList<ContactCheckBox> contactsArrayList;
    private Context mContext;
    boolean[] checkBoxState;


    public CheckedContactsAdapter(Context mContext, ArrayList<ContactCheckBox> contactsArrayList) {
        this.mContext = mContext;
        this.contactsArrayList = contactsArrayList;
        // The array is sized from the list at construction, so a null list throws here.
        checkBoxState = new boolean[this.contactsArrayList.size()];
    }

    @Override
    public ContactsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_contact_checkbox, parent, false);
        return new ContactsHolder(view);
    }

    @Override
    public int getItemCount() {
        return contactsArrayList.size();
    }

    @Override
    public void onBindViewHolder(final ContactsHolder holder, final int position) {
        holder.txt_contact_name.setText(contactsArrayList.get(position).getName());
        holder.txt_contact_number.setText(contactsArrayList.get(position).getNumber());

        // The old listener must be removed before setChecked. Otherwise setting a recycled
        // checkbox would fire the previous row's listener and overwrite that other item's stored
        // state.
        holder.cbContact.setOnCheckedChangeListener(null);
        holder.cbContact.setChecked(contactsArrayList.get(position).isCheckbox());

        holder.cbContact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("isChecked", String.valueOf(isChecked));
                // Writes to the item at the position captured when this row was bound.
                contactsArrayList.get(position).setCheckbox(isChecked);
            }
        });
    }


    class ContactsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbContact)
        CheckBox cbContact;

        @BindView(R.id.txt_contact_name)
        TextView txt_contact_name;

        @BindView(R.id.txt_contact_number)
        TextView txt_contact_number;

        View itemView;

        private ContactsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    public void selectAll()
    {
        Log.d("selectAll 1", "Working");
        for(int i = 0; i < contactsArrayList.size(); i++)
        {
            contactsArrayList.get(i).setCheckbox(true);
        }
        // Changing the flags does not change the visible checkboxes by itself; the refresh rebinds
        // each row, which copies the new flag into its checkbox.
        notifyDataSetChanged();
        Log.d("selectAll 3", "Working");
    }

    public void unselectAll()
    {
        Log.d("unselectAll 1", "Working");
        for(int i = 0; i < contactsArrayList.size(); i++)
        {
            contactsArrayList.get(i).setCheckbox(false);
        }
        // Same refresh as in selectAll, so every visible checkbox shows unchecked.
        notifyDataSetChanged();
        Log.d("unselectAll 3", "Working");
    }
}
