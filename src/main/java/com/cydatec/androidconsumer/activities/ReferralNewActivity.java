/*
 * Runs a referral screen that fetches referral texts from the server, stores them in ReferralPref,
 * shows the user's referral code, and offers several ways to share it. Each share row builds a
 * send intent whose text is a server-supplied prefix from ReferralPref followed by the code from
 * UserPref, so the shared text is whatever ReferralPref holds when the row is tapped, whether or
 * not the fetch started in onCreate has finished. Entering someone else's code goes through a
 * dialog whose APPLY button stays disabled while the field is blank, then through ApplyPromoTask.
 * The Facebook SDK objects are created in initView during onCreate, and onActivityResult forwards
 * every result to callbackManager, so that field has to be set before any result can arrive.
 */
package com.cydatec.androidconsumer.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.tasks.ApplyPromoTask;
import com.cydatec.androidconsumer.api.tasks.GetDynamicContentTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.prefs.ReferralPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen for sharing the user's referral code and applying another code; its views are bound by
 * ButterKnife and its click handlers are wired through OnClick annotations.
 */
public class ReferralNewActivity extends BaseActivity {
    public static final String TAG = ReferralNewActivity.class.getSimpleName();
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACT = 1;
    /**
     * Created in initView and fed by onActivityResult; it is null until initView has run.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    UserPref userPref;
    ReferralPref referralPref;
    /**
     * The dialog most recently opened by showReferralAlert; the text watcher and the APPLY
     * listener reach their buttons through this field, so a second dialog replaces it.
     */
    private AlertDialog promoDialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llCopyReferralCode)
    LinearLayout llCopyReferralCode;
    @BindView(R.id.llFacebook)
    LinearLayout llFacebook;
    @BindView(R.id.llWhatsApp)
    LinearLayout llWhatsApp;
    @BindView(R.id.llMessanging)
    LinearLayout llMessanging;
    @BindView(R.id.llMail)
    LinearLayout llMail;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.llGmail)
    LinearLayout llGmail;
    @BindView(R.id.txtReferralCode)
    TextView txtReferralCode;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtShare01)
    TextView txtShare01;
    @BindView(R.id.txtShare02)
    TextView txtShare02;
    @BindView(R.id.txtShare03)
    TextView txtShare03;
    @BindView(R.id.txtTNC)
    TextView txtTNC;
    @BindView(R.id.btnInviteContacts)
    Button btnInviteContacts;
    @BindView(R.id.btnApplyReferral)
    Button btnApplyReferral;

    /**
     * ButterKnife.bind must run before setUpToolbar and initView touch any bound view, and both
     * prefs must exist before initView reads the referral code and user id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_new);
        ButterKnife.bind(this);
        userPref = new UserPref(mContext);
        referralPref = new ReferralPref(mContext);

        setUpToolbar();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the asynchronous fetch first, then fills the code from UserPref at once, so the code
     * shows even if the fetch fails; the title and share texts fill in later from the fetch
     * callback.
     */
    private void initView() {

        getReferralPageDetails();
        txtReferralCode.setText(userPref.getUser_referral_code());


        // The SDK is initialized before the CallbackManager and ShareDialog are created, because
        // both belong to the Facebook SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {


            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    /**
     * Requests the referral texts for this customer and, on success, saves every field to
     * ReferralPref before updating the three text views.
     */
    private void getReferralPageDetails() {

        HashMap<String, String> parameters = new HashMap<String, String>();
        HashMap<String, String> headers = new HashMap<String, String>();

        parameters.put("customer_id", userPref.getUser_id());
        // The API token from UserPref goes out as a bearer Authorization header; the same header
        // form is used by applyReferral.
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        GetDynamicContentTask<JSONObject> task = new GetDynamicContentTask<>(mContext, 2, parameters, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                // onFail shows a fixed generic message, while onError shows the server's own
                // messages from Result.
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.",
                        "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(),
                        "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject data) {

                // getString throws if any key is absent, and the setters run in order, so the
                // fields before a missing key are saved and the rest are not; for example, a
                // missing gmail_subject leaves title through gmail_share updated, the mail,
                // messages and common texts unchanged, and the text views untouched.
                try {

                    JSONObject jResponse = data.getJSONObject("referral");

                    referralPref.setTitle(jResponse.getString("title"));
                    referralPref.setShare_01(jResponse.getString("share_01"));
                    referralPref.setShare_02(jResponse.getString("share_02"));
                    referralPref.setShare_03(jResponse.getString("share_03"));
                    referralPref.setWhatsapp_share(jResponse.getString("whatsapp_share"));

                    referralPref.setFacebook_title(jResponse.getString("facebook_title"));
                    referralPref.setFacebook_image(jResponse.getString("facebook_image"));
                    referralPref.setFacebook_description(jResponse.getString("facebook_description"));
                    referralPref.setFacebook_url(jResponse.getString("facebook_url"));
                    referralPref.setFacebook_share(jResponse.getString("facebook_share"));

                    referralPref.setGmail_share(jResponse.getString("gmail_share"));
                    referralPref.setGmail_subject(jResponse.getString("gmail_subject"));

                    referralPref.setMail_share(jResponse.getString("mail_share"));
                    referralPref.setMail_subject(jResponse.getString("mail_subject"));

                    referralPref.setMessanges_share(jResponse.getString("messanges_share"));

                    referralPref.setCommon_share(jResponse.getString("common_share"));

                    //SetView
                    txtTitle.setText(referralPref.getTitle());
                    // The views read back the values just written to referralPref, so the screen
                    // shows the same text the share helpers will later use.
                    txtShare01.setText(referralPref.getShare_01());
                    txtShare02.setText(referralPref.getShare_02());
                    txtShare03.setText(referralPref.getShare_03());

                } catch (Exception e) {
                    // Any parse failure is only printed; the user sees no message and the views
                    // keep their previous text.
                    e.printStackTrace();
                }
            }
        });
        task.execute();
    }


    /**
     * The contacts screen opens at once when READ_CONTACTS is already granted; otherwise it opens
     * once the permission is granted.
     */
    @OnClick(R.id.btnInviteContacts)
    public void setBtnInviteContacts() {
        EnableRuntimePermission();
    }

    @OnClick(R.id.llWhatsApp)
    public void setLlWhatsApp() {
        whatsappSahre();
    }

    @OnClick(R.id.llFacebook)
    public void setLlFacebook() {
        facebookShare();
    }

    @OnClick(R.id.llMore)
    public void setLlMore() {
        more();
    }

    @OnClick(R.id.llGmail)
    public void setLlGmail() {
        gmailSahre();
    }

    @OnClick(R.id.llMail)
    public void setLlMail() {
        mailSahre();
    }

    @OnClick(R.id.llMessanging)
    public void setLlMessanging() {
        messengingSahre();
    }

    /**
     * Copies the code from UserPref rather than from txtReferralCode, with the clip label
     * ReferralCode, and confirms with a short toast.
     */
    @OnClick(R.id.llCopyReferralCode)
    public void setLlCopyReferralCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("ReferralCode", userPref.getUser_referral_code());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(mContext, "Referral Code copied ..", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnApplyReferral)
    public void setBtnApplyReferral() {
        showReferralAlert();
    }

    @OnClick(R.id.txtTNC)
    public void setTxtTNC() {
        // WebActivity receives the page to load and its title as the url and title string extras.
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", "https://www.cargoline.example/referral");
        intent.putExtra("title", "Terms and Conditions");
        startActivity(intent);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line before, which is why the up
        // arrow and title can be set here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.referral_activity);
    }

    // enable toolbar up button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes this screen; true is returned for every item, so any other item is
        // also reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Builds the dialog for entering a referral code; the APPLY button is wired after show()
     * because AlertDialog only creates its buttons when it is shown.
     */
    private void showReferralAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflated with a null parent because the builder attaches the view to the dialog itself.
        View promptView = layoutInflater.inflate(R.layout.dialog_referral_code, null);
        final TextInputLayout tilCode = (TextInputLayout) promptView.findViewById(R.id.tilCode);
        final EditText etCode =
                (EditText) promptView.findViewById(R.id.etCode);


        etCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The check is on trimmed text, so input of only spaces, for example three spaces,
                // keeps APPLY disabled, while " ab " enables it.
                if (s.toString().trim().length() == 0) {
                    promoDialog.getButton(promoDialog.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    promoDialog.getButton(promoDialog.BUTTON_POSITIVE).setEnabled(true);
                }

                // Any edit clears an error previously shown on the input layout.
                tilCode.setError(null);
                tilCode.setErrorEnabled(false);
            }

        });


        builder.setView(promptView);
        builder.setTitle("");
        // An empty listener still makes the builder create the positive button; the real handler
        // replaces it after show().
        builder.setPositiveButton("APPLY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // create and show
        promoDialog = builder.create();
        promoDialog.show();

        // The dialog is dismissed before the request goes out, so the result is reported by the
        // toast or snack bar rather than inside the dialog.
        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        promoDialog.dismiss();
                        // The code is sent exactly as typed; the trimming above only decides
                        // whether APPLY is enabled.
                        applyReferral(etCode.getText().toString());

                    }
                });

        // The field starts empty and no text-change event fires before the first edit, so APPLY
        // has to be disabled by hand here.
        promoDialog.getButton(promoDialog.BUTTON_POSITIVE).setEnabled(false);

    }


    /**
     * Sends the typed code as coupon_name together with the bearer token; unlike the content
     * fetch, no customer id is added to the parameters.
     */
    private void applyReferral(final String promo) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        HashMap<String, String> headers = new HashMap<String, String>();

        parameters.put("coupon_name", promo);
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        ApplyPromoTask<JSONObject> task = new ApplyPromoTask<>(mContext, 2, parameters, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.",
                        "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(),
                        "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject data) {
                // On success only the server's message is shown; nothing is saved locally.
                Toast.makeText(mContext, result.getMessages(), Toast.LENGTH_SHORT).show();

            }
        });
        task.execute();
    }


    /**
     * The shared text is the WhatsApp prefix plus the code, so a prefix of "Use code " and a code
     * of "AB12" give "Use code AB12".
     */
    public void whatsappSahre() {
        String whats = referralPref.getWhatsapp_share();
        String whatsapp = whats + userPref.getUser_referral_code();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // setPackage limits the intent to the WhatsApp package, so when that app is absent
        // startActivity throws ActivityNotFoundException, which the catch below turns into a
        // toast.
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, whatsapp);

        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mContext, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Looks for the Facebook app among the handlers of a bare ACTION_SEND intent, and shows the
     * SDK link-share dialog only when no such package is found.
     */
    public void facebookShare() {

        boolean facebookAppFound = false;
        Intent share = new Intent(Intent.ACTION_SEND);


        PackageManager pm = getApplication().getPackageManager();

        // Get a list of all the apps that are able
        // to handle the intent we created above.
        List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);

        // Go through each app in the activityList
        // and find the Facebook app
        for (final ResolveInfo app : activityList) {
            // Package names are lower-cased before the prefix test, and the loop stops at the
            // first match.
            if ((app.activityInfo.packageName.toLowerCase()).startsWith("com.facebook.katana")) {
                // If we find the Facebook app, add it to the Intent
                // and set facebookAppFound to True.
                // We found the app we need, so break out of this loop
                share.setPackage(app.activityInfo.packageName);
                facebookAppFound = true;
                break;
            }
        }


        // If we didn't find the Facebook app, share the link through the share dialog.
        if (!facebookAppFound) {
            Log.d("Facebook App", "Found");
            try {
                // canShow guards against the SDK being unable to show a link share; in that case
                // nothing is shown and no message is given.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    // The link is the Facebook URL from ReferralPref with the referral code
                    // appended, and the title, image and description also come from the fetched
                    // content.
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentTitle(referralPref.getFacebook_title())
                            .setImageUrl(Uri.parse(referralPref.getFacebook_image()))
                            .setContentDescription(referralPref.getFacebook_description())
                            .setContentUrl(Uri.parse(referralPref.getFacebook_url() + userPref.getUser_referral_code()))
                            .build();
                    ShareDialog.show(this, linkContent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Log.d("Facebook App", "Not Found");
        }
    }


    /**
     * Opens the system chooser so the user can pick any app that accepts plain text, using the
     * common share text plus the code.
     */
    public void more() {

        String MoreApps = referralPref.getCommon_share() + userPref.getUser_referral_code();

        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Cargoline.example");
            intent.putExtra(Intent.EXTRA_TEXT, MoreApps);
            startActivity(Intent.createChooser(intent, "Share Cargoline By : "));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a mail intent with a blank recipient, the Gmail subject and the Gmail share text plus
     * the code, and targets a Gmail activity when one is found.
     */
    public void gmailSahre() {

        String gmail = referralPref.getGmail_share();
        String gmail_share = gmail + userPref.getUser_referral_code();

        try {
            Intent gmailIntent = new Intent(
                    android.content.Intent.ACTION_SEND);
            // EXTRA_EMAIL holds a single empty address, so the recipient field opens blank.
            String aEmailList[] = {""};
            gmailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
            gmailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, referralPref.getGmail_subject());
            gmailIntent.putExtra(android.content.Intent.EXTRA_TEXT, gmail_share);
            gmailIntent.setType("plain/text");

            final PackageManager pm = getPackageManager();
            final List<ResolveInfo> matches = pm.queryIntentActivities(gmailIntent, 0);
            ResolveInfo best = null;
            // The loop does not break, so when several activities match, the last one in the list
            // is chosen.
            for (final ResolveInfo info : matches) {
                if (info.activityInfo.packageName.endsWith(".gm") ||
                        info.activityInfo.name.toLowerCase().contains("gmail")) {
                    best = info;
                }
            }
            // With no match the intent stays implicit and the system picks or offers a handler.
            if (best != null) {
                gmailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            }
            startActivity(gmailIntent);
        } catch (Exception e) {
            // Any failure, including no handler at all, ends in the same toast.
            Toast.makeText(ReferralNewActivity.this, "Mail have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same Gmail-preferring flow as gmailSahre, but it uses the mail subject and mail share text
     * from ReferralPref.
     */
    public void mailSahre() {


        String mails_share = referralPref.getMail_share();
        String mail_sahre = mails_share + userPref.getUser_referral_code();

        try {
            Intent mailIntent = new Intent(
                    android.content.Intent.ACTION_SEND);
            String aEmailList[] = {""};
            mailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
            mailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, referralPref.getMail_subject());
            mailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mail_sahre);
            mailIntent.setType("plain/text");

            final PackageManager pm = getPackageManager();
            final List<ResolveInfo> matches = pm.queryIntentActivities(mailIntent, 0);
            ResolveInfo best = null;
            for (final ResolveInfo info : matches) {
                if (info.activityInfo.packageName.endsWith(".gm") ||
                        info.activityInfo.name.toLowerCase().contains("gmail")) {
                    best = info;
                }
            }
            if (best != null) {
                mailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            }
            startActivity(mailIntent);
        } catch (Exception e) {
            Toast.makeText(ReferralNewActivity.this, "Mail have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the messages share text plus the code to the Facebook Messenger package when it is
     * installed.
     */
    public void messengingSahre() {
        String messenging_share = referralPref.getMessanges_share();
        String messenging = messenging_share + userPref.getUser_referral_code();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_TEXT, messenging);


        boolean facebookAppFound = false;


        PackageManager pm = getApplication().getPackageManager();

        // Get a list of all the apps that are able
        // to handle the intent we created above.
        List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);

        // Go through each app in the activityList
        // and find the Facebook Messenger app
        for (final ResolveInfo app : activityList) {
            // The first handler whose lower-cased package starts with com.facebook.orca is chosen,
            // and the intent is pinned to it.
            if ((app.activityInfo.packageName.toLowerCase()).startsWith("com.facebook.orca")) {
                // If we find the Facebook app, add it to the Intent
                // and set facebookAppFound to True.
                // We found the app we need, so break out of this loop

                share.setPackage(app.activityInfo.packageName);
                facebookAppFound = true;
                break;
            }
        }

        // If we didn't find the Facebook app, open a browser with
        // Facebook sharer URL.
        if (!facebookAppFound) {
            // The fallback replaces the whole intent with a browser view of the Facebook sharer
            // page for the referral link held in ReferralPref; this intent carries only that URL,
            // not the referral text.
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + referralPref.getFacebook_url();
            share = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }
        startActivity(share);
    }


    /**
     * Checks READ_CONTACTS at runtime and either asks for it or opens ReferralContactsActivity at
     * once.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void EnableRuntimePermission() {
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                    MY_PERMISSIONS_REQUEST_READ_CONTACT);
        } else {
            Intent i = new Intent(mContext, ReferralContactsActivity.class);
            startActivity(i);
        }
    }

    /**
     * Only the read-contacts request code is handled: once granted, the contacts screen opens.
     * grantResults is checked for length because the platform can deliver an empty array when the
     * request is interrupted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_CONTACT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(mContext, ReferralContactsActivity.class));
                }
                break;
        }
    }

    /**
     * super runs first, then the result goes to the Facebook CallbackManager so the SDK can finish
     * any share flow it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
