/*
 * Exercises ProfileActivity for a logged-in customer. The toolbar action switches the form between
 * read-only and editable and saves on the second tap. A photo comes either from the gallery or
 * from the camera, each delivered through the activity-result shadow. Saved values are then
 * checked against the test server's user record and UserPref. Logout confirmation, local
 * validation and server refusals are covered as well, with every test logging in through profile()
 * on the same number.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileActivityTest extends AppTest {

    /**
     * Every test here logs in with this number and reads its record back from the server.
     */
    private static final String MOBILE = "9876500010";

    /** ProfileActivity as ProfileFragment's "Profile" row opens it, for a logged-in customer. */
    private ProfileActivity profile() {
        login(MOBILE);
        return start(ProfileActivity.class);
    }

    /** The toolbar's Edit / Save action, as a tap on it. */
    private static void editOrSave(ProfileActivity profile) {
        ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_edit, 0);
        // Runs queued main-thread work so the action's effect is visible to the next assertion.
        idle();
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        // Gives null when no error is shown, which lets assertNull check that an error was
        // cleared.
        return error == null ? null : error.toString();
    }

    /** A real JPEG in the gallery, as the picker hands it back. */
    private static Uri galleryImage() throws Exception {
        // A 120 by 90 image with a gradient so the JPEG has real content to encode.
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                // Red is x*2, green y*2, blue 0x40; at x=10, y=5 the pixel is 0x140A40.
                image.setRGB(x, y, (x * 2) << 16 | (y * 2) << 8 | 0x40);
            }
        }
        File file = File.createTempFile("gallery", ".jpg");
        file.deleteOnExit();
        ImageIO.write(image, "jpg", file);
        return Uri.fromFile(file);
    }

    /** Profile: Edit, then name, company, company type, GST, more details and a gallery photo; Save; Back. */
    @Test
    public void editAndSaveTheProfile() throws Exception {
        ProfileActivity profile = profile();
        assertEquals(MOBILE, ((TextView) profile.findViewById(R.id.etNumber)).getText().toString());
        assertFalse(profile.findViewById(R.id.etNumber).isEnabled());
        // The first tap switches the form to editing; the number field stays disabled throughout.
        editOrSave(profile);

        type(profile, R.id.etName, "Asha Verma");
        type(profile, R.id.etEmail, "asha@verma-traders.example");
        click(profile, R.id.rbCompany);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llCompanyName).getVisibility());
        type(profile, R.id.etCompanyName, "Verma Traders");
        click(profile, R.id.llCompanyType);
        // Company type item 2 shows LLP and is stored as entity_type "3".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals("LLP", ((TextView) profile.findViewById(R.id.txtCompanyType)).getText().toString());
        click(profile, R.id.rbNo);
        type(profile, R.id.etPanNumber, "ABCDE1234F");
        click(profile, R.id.rbRegistered);
        type(profile, R.id.etGSTNumber, "27ABCDE1234F1Z5");
        click(profile, R.id.txtMoreDetailsTap);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llExpandDetails).getVisibility());
        type(profile, R.id.etBillingEmail, "accounts@verma-traders.example");
        type(profile, R.id.etCity, "Pune");

        click(profile, R.id.imgAvtar);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button picks the gallery, which starts ACTION_GET_CONTENT; the negative one
        // picks the camera.
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivers the temp file's URI as the picker's result.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryImage()));

        editOrSave(profile);
        waitFor("the saved profile", () -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> user = server.user(MOBILE);
        assertEquals("Asha Verma", user.get("name"));
        assertEquals("asha@verma-traders.example", user.get("email"));
        // user_type "2" comes from the Company radio button, sez_entity "0" from No, and
        // gst_identification_number "1" from Registered.
        assertEquals("2", user.get("user_type"));
        assertEquals("Verma Traders", user.get("company_name"));
        assertEquals("3", user.get("entity_type"));
        assertEquals("0", user.get("sez_entity"));
        assertEquals("ABCDE1234F", user.get("pan_card_number"));
        assertEquals("1", user.get("gst_identification_number"));
        assertEquals("27ABCDE1234F1Z5", user.get("gst_number"));
        assertEquals("accounts@verma-traders.example", user.get("billing_email"));
        assertEquals("Pune", user.get("city"));
        // The stored avatar URL must serve an image that decodes.
        try (InputStream in = new URL(user.get("avtar_url")).openStream()) {
            BufferedImage uploaded = ImageIO.read(in);
            assertTrue(uploaded.getWidth() > 0);
        }
        // The saved avatar URL is also kept locally in UserPref.
        assertEquals(user.get("avtar_url"), new UserPref(profile).getUser_avtar_url());

        assertEquals("Asha Verma", ((TextView) profile.findViewById(R.id.txtName)).getText().toString());
        // After saving, the form is read-only again: name not focusable, avatar not tappable.
        assertFalse(profile.findViewById(R.id.etName).isFocusable());
        assertFalse(profile.findViewById(R.id.imgAvtar).isEnabled());

        profile.onBackPressed();
        assertTrue(profile.isFinishing());
        // Back after a save finishes with RESULT_FIRST_USER.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(profile).getResultCode());
    }

    /** Profile with the camera: the capture goes through the app's FileProvider into profile.jpeg and is uploaded. */
    @Test
    public void photoFromTheCamera() throws Exception {
        ProfileActivity profile = profile();
        editOrSave(profile);
        type(profile, R.id.etName, "Asha");
        type(profile, R.id.etEmail, "asha@example.com");
        click(profile, R.id.imgAvtar);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowActivity.IntentForResult capture = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent names where the photo must be written, a URI under the app's
        // FileProvider.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.cydatec.androidconsumer.fileprovider", output.getAuthority());
        File photo = new File(Environment.getExternalStorageDirectory(), "profile.jpeg");
        // With no camera, the test writes the JPEG into profile.jpeg in external storage itself.
        Files.copy(new File(galleryImage().getPath()).toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data, so the activity has to read the photo from profile.jpeg.
        shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, null);

        editOrSave(profile);
        waitFor("the saved profile", () -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        try (InputStream in = new URL(server.user(MOBILE).get("avtar_url")).openStream()) {
            // A width of 120 shows the uploaded image is the copied JPEG.
            assertEquals(120, ImageIO.read(in).getWidth());
        }
    }

    /** Logout asks first; No stays, Yes clears the login and opens LoginSignupActivity alone. */
    @Test
    public void logout() {
        ProfileActivity profile = profile();
        click(profile, R.id.btnLogout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want logout?", shadowOf(confirm).getMessage().toString());
        // No dismisses the dialog and leaves the login and the screen in place.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(new AppPref(profile).isLoggedIn());
        assertFalse(profile.isFinishing());

        click(profile, R.id.btnLogout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new AppPref(profile).isLoggedIn());
        // Logout empties the stored token and mobile number instead of leaving old values.
        assertEquals("", new UserPref(profile).getApi_token());
        assertEquals("", new UserPref(profile).getUser_mobile());
        Intent next = nextStarted();
        assertEquals(LoginSignupActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen the only one left in the task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(profile.isFinishing());
    }

    /** Rules: a blank name and a bad email block Save; a refusal of the server is shown and the form stays editable. */
    @Test
    public void validationAndServerErrors() {
        ProfileActivity profile = profile();
        editOrSave(profile);
        // A name of spaces alone counts as blank.
        type(profile, R.id.etName, "  ");
        type(profile, R.id.etEmail, "asha@example.com");
        editOrSave(profile);
        assertEquals("Enter your Name", error(profile, R.id.tilName));

        type(profile, R.id.etName, "Asha");
        type(profile, R.id.etEmail, "asha@example");
        editOrSave(profile);
        // Once the name is valid its error is cleared and the email error shows instead.
        assertNull(error(profile, R.id.tilName));
        assertEquals("Enter valid email address", error(profile, R.id.tilEmail));
        idle();
        // After the queued work has run, the server's name is still empty, so no invalid save
        // reached it.
        assertEquals("", server.user(MOBILE).get("name"));

        // The refusal is set before a valid save, so the request reaches the server and is
        // rejected.
        server.refuse("edit-profile", "Profile updates are paused for maintenance.");
        type(profile, R.id.etEmail, "asha@example.com");
        editOrSave(profile);
        waitFor("the server's message", () -> "Profile updates are paused for maintenance.".equals(snackbar(profile)));
        assertEquals("", server.user(MOBILE).get("name"));
        // After the refusal the form stays editable.
        assertTrue(profile.findViewById(R.id.etName).isFocusableInTouchMode());
    }
}
