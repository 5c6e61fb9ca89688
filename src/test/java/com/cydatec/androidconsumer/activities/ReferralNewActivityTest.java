/*
 * Covers the referral screen opened from the home Profile tab: the code shown, Copy, the share
 * chooser, inviting contacts and applying a referral code. Contacts come from an in-test provider
 * registered under the contacts authority. Invitations and wallet credits are checked on the test
 * server. Before each test, INTERNET is granted and the Facebook SDK gets an executor that drops
 * every task.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReferralNewActivityTest extends AppTest {

    /** The phone's address book: three numbers, as the contacts provider answers a Phone query. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns follow the caller's projection; each row holds two values, so MatrixCursor
            // throws unless exactly two columns are asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The three numbers differ in format: country code with spaces, spaces only, and a
            // leading 0.
            cursor.addRow(new Object[]{"Asha", "+91 98765 11111"});
            cursor.addRow(new Object[]{"Bela", "98765 22222"});
            cursor.addRow(new Object[]{"Chetan", "098765 33333"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is only queried, so type, insert, delete and update return nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void facebook() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Tasks given to the SDK are discarded, so its background work never runs during a test.
        FacebookSdk.setExecutor(task -> { });
    }

    /** From the main screen's Profile tab, the Refer row. */
    private ReferralNewActivity openReferral(HomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.tabHome);
        // Tab index 5 is the Profile tab; its page is created before the Refer row can be found.
        tabs.getTabAt(5).select();
        waitFor("the profile page", () -> home.findViewById(R.id.llRefer) != null);
        click(home, R.id.llRefer);
        ReferralNewActivity referral = follow(ReferralNewActivity.class);
        // The title fills only once the referral texts arrive, so an empty title means not loaded
        // yet.
        waitFor("the referral texts", () -> ((TextView) referral.findViewById(R.id.txtTitle)).getText().length() > 0);
        return referral;
    }

    /** Referral: code shown, Copy, More, Invite Contacts (after the permission is granted) and Invite. */
    @Test
    public void sharesTheCodeAndInvitesContacts() {
        String mobile = "9876500311";
        ReferralNewActivity referral = openReferral(login(mobile));
        String code = server.user(mobile).get("referral_code");
        assertEquals(code, ((TextView) referral.findViewById(R.id.txtReferralCode)).getText().toString());
        assertEquals("Refer a business and earn Rs 100", ((TextView) referral.findViewById(R.id.txtTitle)).getText().toString());

        click(referral, R.id.llCopyReferralCode);
        ClipboardManager clipboard = (ClipboardManager) referral.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral Code copied ..", ShadowToast.getTextOfLatestToast());

        click(referral, R.id.llMore);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Book trucks and part loads with Cydatec and get Rs 100 in your wallet with my referral code: " + code,
                send.getStringExtra(Intent.EXTRA_TEXT));

        // READ_CONTACTS not yet granted: it is asked for, and the contacts open once the user allows it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        click(referral, R.id.btnInviteContacts);
        // Invite Contacts first asks for READ_CONTACTS rather than opening the list.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(referral).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The test grants the permission and then delivers the result itself with the activity's
        // request code.
        referral.onRequestPermissionsResult(ReferralNewActivity.MY_PERMISSIONS_REQUEST_READ_CONTACT,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        ReferralContactsActivity contacts = follow(ReferralContactsActivity.class);
        RecyclerView list = contacts.findViewById(R.id.rvContacts);
        assertEquals(java.util.Arrays.asList("Asha", "Bela", "Chetan"), rowTexts(list, R.id.txt_contact_name));

        click(contacts, R.id.btnInvite);
        // With nothing ticked, Invite only shows a toast.
        assertEquals("Please select contacts to invite.", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.cbContact).performClick();
        // Rows 0 and 2 tick the first and third contacts.
        list.getChildAt(2).findViewById(R.id.cbContact).performClick();
        click(contacts, R.id.btnInvite);
        waitFor("the invitation", () -> contacts.isFinishing());
        assertEquals("Invitation sent.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.invitations().size());
        // Numbers reach the server as ten digits: "+91 98765 11111" becomes 9876511111 and "098765
        // 33333" becomes 9876533333.
        assertEquals("9876511111", server.invitations().get(0).get("number"));
        assertEquals("9876533333", server.invitations().get(1).get("number"));
        assertEquals(code, server.invitations().get(0).get("referral_code"));
    }

    /** A referral code entered, and the dialog's rule: APPLY stays disabled while empty; another user's code credits, one's own is refused. */
    @Test
    public void appliesAnotherUsersCodeButNotOnesOwn() {
        String friend = "9876500312", mobile = "9876500313";
        login(friend);
        String friendCode = server.user(friend).get("referral_code");
        ReferralNewActivity referral = openReferral(login(mobile));
        // The balance before applying, kept so the credit can be checked exactly.
        String before = server.user(mobile).get("wallet_balance");

        click(referral, R.id.btnApplyReferral);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText etCode = dialog.findViewById(R.id.etCode);
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        etCode.setText("   ");
        // APPLY stays disabled for whitespace only, not just for an empty field.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        etCode.setText(friendCode);
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the referral credit", () -> "Referral code applied. Rs 100 has been added to your wallet."
                .equals(ShadowToast.getTextOfLatestToast()));
        // Applying another user's code credits exactly 100 to the wallet.
        assertEquals(Long.parseLong(before) + 100, Long.parseLong(server.user(mobile).get("wallet_balance")));

        click(referral, R.id.btnApplyReferral);
        AlertDialog own = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) own.findViewById(R.id.etCode)).setText(server.user(mobile).get("referral_code"));
        own.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The refusal of one's own code appears in a snackbar, not a toast.
        waitFor("the refusal", () -> {
            TextView bar = referral.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
            return bar != null && bar.getText().toString().equals("You cannot apply your own referral code.");
        });
    }
}
