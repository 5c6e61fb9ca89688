/*
 * Stores the referral texts, a title, three numbered share texts and per-channel texts and
 * subjects for WhatsApp, Facebook, Gmail, mail, messages and a common share, in the
 * "application_level" file through PrefUtils. Each getter reads the stored string fresh and
 * returns "" when the key is absent, and each setter writes exactly one key, so nothing is cached
 * and values written through another instance show up at once.
 */
package com.cydatec.androidconsumer.prefs;

import android.content.Context;

import static com.cydatec.androidconsumer.prefs.PrefConst.FILE_APPLICATION_LEVEL;
import static com.cydatec.androidconsumer.prefs.PrefConst.KEYS;

public class ReferralPref {
    private Context mContext;
    private String title = "";
    private String share_01 = "";
    private String share_02 = "";
    private String share_03 = "";
    private String whatsapp_share = "";
    private String facebook_title = "";
    private String facebook_image = "";
    private String facebook_description = "";
    private String facebook_url = "";
    private String facebook_share = "";
    private String gmail_share = "";
    private String gmail_subject = "";
    private String mail_share = "";
    private String mail_subject = "";
    private String messanges_share = "";
    private String common_share = "";

    /**
     * Nothing is read here; the context is kept and passed to every later call, so it must stay
     * usable for as long as this object is.
     */
    public ReferralPref(Context context) {
        mContext = context;
    }

    /**
     * Returns "" rather than null when no title has been saved, so callers can use the result
     * without a null check.
     */
    public String getTitle() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.TITLE, "");
    }

    /**
     * Passing null removes the key, so getTitle then falls back to "".
     */
    public void setTitle(String title) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.TITLE, title);
    }

    /**
     * The three numbered share texts are separate keys with no link between them; setting one
     * leaves the other two as they were.
     */
    public String getShare_01() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.SHARE_01, "");
    }

    public void setShare_01(String share_01) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.SHARE_01, share_01);
    }

    public String getShare_02() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.SHARE_02, "");
    }

    public void setShare_02(String share_02) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.SHARE_02, share_02);
    }

    public String getShare_03() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.SHARE_03, "");
    }

    public void setShare_03(String share_03) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.SHARE_03, share_03);
    }

    /**
     * Like every getter here, this reads through SharedPreferences each call, so the value
     * reflects the most recent set on any instance.
     */
    public String getWhatsapp_share() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.WHATSAPP_SHARE, "");
    }

    public void setWhatsapp_share(String whatsapp_share) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.WHATSAPP_SHARE, whatsapp_share);
    }

    /**
     * The five Facebook values are stored under separate keys, so a caller refreshing the group
     * must call each setter; a partial update leaves older values mixed in.
     */
    public String getFacebook_title() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FACEBOOK_TITLE, "");
    }

    /**
     * Each setter opens its own editor and applies it, so a run of setters is a run of separate
     * writes, not one batch.
     */
    public void setFacebook_title(String facebook_title) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FACEBOOK_TITLE, facebook_title);
    }

    public String getFacebook_image() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FACEBOOK_IMAGE, "");
    }

    public void setFacebook_image(String facebook_image) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FACEBOOK_IMAGE, facebook_image);
    }

    public String getFacebook_description() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FACEBOOK_DESCRIPTION, "");
    }

    public void setFacebook_description(String facebook_description) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FACEBOOK_DESCRIPTION, facebook_description);
    }

    public String getFacebook_url() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FACEBOOK_URL, "");
    }

    public void setFacebook_url(String facebook_url) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FACEBOOK_URL, facebook_url);
    }

    public String getFacebook_share() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FACEBOOK_SHARE, "");
    }

    public void setFacebook_share(String facebook_share) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FACEBOOK_SHARE, facebook_share);
    }

    /**
     * Gmail and plain mail each keep their own text and subject keys, so setting one pair does not
     * change the other.
     */
    public String getGmail_share() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.GMAIL_SHARE, "");
    }

    public void setGmail_share(String gmail_share) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.GMAIL_SHARE, gmail_share);
    }

    public String getGmail_subject() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.GMAIL_SUBJECT, "");
    }

    public void setGmail_subject(String gmail_subject) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.GMAIL_SUBJECT, gmail_subject);
    }

    /**
     * Reads "mail_share", a key distinct from "gmail_share" even though both hold a share text.
     */
    public String getMail_share() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.MAIL_SHARE, "");
    }

    public void setMail_share(String mail_share) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.MAIL_SHARE, mail_share);
    }

    public String getMail_subject() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.MAIL_SUBJECT, "");
    }

    public void setMail_subject(String mail_subject) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.MAIL_SUBJECT, mail_subject);
    }

    /**
     * The stored key is spelled "messanges_share"; changing that spelling would leave earlier
     * saved text unreachable.
     */
    public String getMessanges_share() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.MESSANGES_SHARE, "");
    }

    public void setMessanges_share(String messanges_share) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.MESSANGES_SHARE, messanges_share);
    }

    /**
     * Returns "" when unset, the same default as every other getter in this class.
     */
    public String getCommon_share() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.COMMON_SHARE, "");
    }

    /**
     * apply() writes in the background, so getCommon_share reads the new text straight away even
     * before the disk write ends.
     */
    public void setCommon_share(String common_share) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.COMMON_SHARE, common_share);
    }
}
