/*
 * Reads every phone number from the contacts provider into a list of ContactCheckBox rows, shows
 * them through CheckedContactsAdapter and posts the checked numbers with SendInvitationTask. The
 * list built in readContacts is the same object given to the adapter and walked by sendInvitation,
 * so the checkbox flags the rows carry are what gets sent. The select-all box only forwards to the
 * adapter, and a successful send closes the screen.
 */
package com.cydatec.androidconsumer.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.CheckedContactsAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.ContactCheckBox;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.SendInvitationTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.prefs.UserPref;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the phone's contacts with checkboxes and sends an invitation to the checked numbers.
 * Started once READ_CONTACTS is granted.
 */
public class ReferralContactsActivity extends BaseActivity {

    public static final String TAG = "ReferralContactsActivity";

    Toolbar toolbar;
    CheckBox cbSelectAll;
    RecyclerView rvContacts;
    Button btnInvite;

    /**
     * Created in initView, before the Invite button can be pressed, so sendInvitation always has
     * it.
     */
    UserPref userPref;

    CheckedContactsAdapter checkedContactsAdapter;
    /**
     * Shared with checkedContactsAdapter; sendInvitation reads its checkbox flags rather than
     * asking the adapter.
     */
    ArrayList<ContactCheckBox> contactsArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_contacts);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        cbSelectAll = (CheckBox) findViewById(R.id.cbSelectAll);
        rvContacts = (RecyclerView) findViewById(R.id.rvContacts);
        btnInvite = (Button) findViewById(R.id.btnInvite);

        setUpToolbar();
        initView();
    }

    private void initView() {
        userPref = new UserPref(mContext);

        // The contacts are read on the main thread, before the adapter is built, so the adapter
        // starts with the full list.
        contactsArrayList = readContacts();
        checkedContactsAdapter = new CheckedContactsAdapter(mContext, contactsArrayList);
        rvContacts.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvContacts.setAdapter(checkedContactsAdapter);

        // Each toggle of the box is passed to the adapter; this activity keeps no select-all state
        // of its own.
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    checkedContactsAdapter.selectAll();
                else
                    checkedContactsAdapter.unselectAll();
            }
        });

        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInvitation();
            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.referral_contacts_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }

    /**
     * One row per phone number, ordered by contact name, all unchecked.
     */
    private ArrayList<ContactCheckBox> readContacts() {
        ArrayList<ContactCheckBox> contacts = new ArrayList<>();
        // Querying the Phone table yields one row per number, so a contact with two numbers
        // appears twice; no selection means every number, sorted by display name.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // A null cursor leaves the list empty, and the screen then shows no rows.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ContactCheckBox contact = new ContactCheckBox();
                // Indexes 0 and 1 follow the order of the projection: name first, then number.
                contact.setName(cursor.getString(0));
                contact.setNumber(cursor.getString(1));
                contacts.add(contact);
            }
            cursor.close();
        }
        return contacts;
    }

    /**
     * Sends the checked numbers, comma separated, as "contacts".
     */
    private void sendInvitation() {
        StringBuilder numbers = new StringBuilder();
        // With three contacts where the first and third are checked, the loop builds
        // "first,third"; the comma is added only before a number that follows another.
        for (ContactCheckBox contact : contactsArrayList) {
            if (contact.isCheckbox()) {
                if (numbers.length() > 0)
                    numbers.append(",");
                numbers.append(contact.getNumber());
            }
        }
        // Nothing checked sends no request and only shows the toast.
        if (numbers.length() == 0) {
            Utils.showToast(mContext, "Please select contacts to invite.");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        params.put("contacts", numbers.toString());
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        // On fail or error the checked rows stay as they are, so Invite can be pressed again; only
        // success closes the screen.
        new SendInvitationTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject data) {
                Utils.showToast(mContext, "Invitation sent.");
                finish();
            }
        }).execute();
    }
}
