/*
 * Persists the signed-in user's profile as string entries under the preference name "user_level",
 * one key per field, reading and writing only through PrefUtils.getSharedPref and
 * PrefUtils.setSharedPref. Every getter passes an empty string as its default, and every value is
 * stored and returned as a String, including balances and flags. The two save methods copy a User
 * object field by field into these keys. Several setters are private, so those fields change only
 * when a whole User is saved. The two load-data keys near the end are written only by their own
 * public setters, because neither save method touches them.
 */
package com.cydatec.androidconsumer.prefs;

import android.content.Context;

import com.cydatec.androidconsumer.api.models.User;

public class UserPref {
    /**
     * Context passed to every PrefUtils call. It is held for this object's whole lifetime, so the
     * Context the caller supplies lives at least as long as this helper.
     */
    private Context mContext;

    /**
     * Nothing is read or cached here. Each accessor goes to preferences on every call, so a getter
     * reflects the latest value written under the same name and key.
     */
    public UserPref(Context context) {
        this.mContext = context;
    }

    /**
     * The id is stored under the key "id", not "user_id". The empty-string default covers the case
     * where no User has been saved yet.
     */
    public String getUser_id() {
        String key = "id";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }

    /**
     * Private, so the stored id can only change by copying a whole User in saveFrom or
     * saveFromProfile.
     */
    private void setUser_id(String user_id) {
        String key = "id";
        PrefUtils.setSharedPref(mContext, "user_level", key, user_id);
    }

    /**
     * Unlike id, user_type has a public setter, so other code can overwrite it without doing a
     * full save.
     */
    public String getUser_type() {
        String key = "user_type";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setUser_type(String value) {
        String key = "user_type";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    /**
     * Uses the key "name". It is written only through the private setter below, during a full
     * save.
     */
    public String getUser_name() {
        String key = "name";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }

    /**
     * Private, like the other identity and balance setters; callers outside this class must go
     * through saveFrom or saveFromProfile.
     */
    private void setUser_name(String value) {
        String key = "name";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    /**
     * company_name has a public setter, so it can be edited alone between full saves.
     */
    public String getUser_company_name() {
        String key = "company_name";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setUser_company_name(String value) {
        String key = "company_name";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    public String getUser_pan_card_number() {
        String key = "pan_card_number";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setUser_pan_card_number(String value) {
        String key = "pan_card_number";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    /**
     * The key "email" is separate from "billing_email" and "service_email" further down. The three
     * are independent entries and saving one never changes the others.
     */
    public String getUser_email() {
        String key = "email";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }

    private void setUser_email(String value) {
        String key = "email";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    public String getUser_mobile() {
        String key = "mobile";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }

    private void setUser_mobile(String value) {
        String key = "mobile";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    /**
     * Key spelled "avtar_url" as it stands. It must match the spelling used by the private setter
     * below, or reads will fall back to the empty default.
     */
    public String getUser_avtar_url() {
        String key = "avtar_url";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }

    private void setUser_avtar_url(String value) {
        String key = "avtar_url";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    /**
     * Returns the raw stored String. A caller that needs a number must parse it itself and handle
     * the empty default, which is not a valid number.
     */
    public String getUser_wallet_balance() {
        String key = "wallet_balance";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }

    private void setUser_wallet_balance(String value) {
        String key = "wallet_balance";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    /**
     * Kept under its own key, apart from wallet_balance. It follows the same string-only handling
     * and empty default.
     */
    public String getUser_locked_wallet_balance() {
        String key = "locked_wallet_balance";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }

    private void setUser_locked_wallet_balance(String value) {
        String key = "locked_wallet_balance";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    public String getUser_referral_code() {
        String key = "referral_code";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }

    private void setUser_referral_code(String value) {
        String key = "referral_code";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    /**
     * Only saveFrom writes api_token. saveFromProfile skips it, and its setter is private, so no
     * other path can change it.
     */
    public String getApi_token() {
        String key = "api_token";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }

    private void setApi_token(String value) {
        String key = "api_token";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    /**
     * gst_identification_number and gst_number are two distinct keys. Setting one leaves the other
     * unchanged.
     */
    public String getGst_identification_number() {
        String key = "gst_identification_number";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setGst_identification_number(String value) {
        String key = "gst_identification_number";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    public String getGst_number() {
        String key = "gst_number";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setGst_number(String value) {
        String key = "gst_number";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getSez_entity() {
        String key = "sez_entity";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setSez_entity(String value) {
        String key = "sez_entity";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getEntity_type() {
        String key = "entity_type";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setEntity_type(String value) {
        String key = "entity_type";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getApproved() {
        String key = "approved";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setApproved(String value) {
        String key = "approved";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getIs_referral() {
        String key = "is_referral";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setIs_referral(String value) {
        String key = "is_referral";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }
    /**
     * Holds whatever app_version the saved User carried or a caller set. Nothing here reads the
     * running app's own version.
     */
    public String getApp_version() {
        String key = "app_version";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setApp_version(String value) {
        String key = "app_version";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }
    /**
     * City, state, pincode, locality, road_street, floor_number, building_name and
     * building_or_flat_no are all separate keys. Each has a public setter, so address parts can be
     * updated one at a time.
     */
    public String getCity() {
        String key = "city";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setCity(String value) {
        String key = "city";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getState() {
        String key = "state";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setState(String value) {
        String key = "state";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getPincode() {
        String key = "pincode";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setPincode(String value) {
        String key = "pincode";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getLocality() {
        String key = "locality";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setLocality(String value) {
        String key = "locality";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getRoad_street() {
        String key = "road_street";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setRoad_street(String value) {
        String key = "road_street";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getFloor_number() {
        String key = "floor_number";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setFloor_number(String value) {
        String key = "floor_number";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getBilling_email() {
        String key = "billing_email";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setBilling_email(String value) {
        String key = "billing_email";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getBuilding_name() {
        String key = "building_name";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setBuilding_name(String value) {
        String key = "building_name";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getService_email() {
        String key = "service_email";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setService_email(String value) {
        String key = "service_email";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getService_mobile() {
        String key = "service_mobile";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setService_mobile(String value) {
        String key = "service_mobile";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }public String getBuilding_or_flat_no() {
        String key = "building_or_flat_no";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setBuilding_or_flat_no(String value) {
        String key = "building_or_flat_no";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }
    /**
     * Key spelled "fullloadisData" as it stands. Neither save method writes it, so it keeps its
     * value across every User save.
     */
    public String getFullloadisData() {
        String key = "fullloadisData";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setFullloadisData(String value) {
        String key = "fullloadisData";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    /**
     * Like fullloadisData, partloadisData is changed only by its own setter and survives both save
     * methods.
     */
    public String getPartloadisData() {
        String key = "partloadisData";
        String defVal = "";
        return PrefUtils.getSharedPref(mContext, "user_level", key, defVal);
    }
    public void setPartloadisData(String value) {
        String key = "partloadisData";
        PrefUtils.setSharedPref(mContext, "user_level", key, value);
    }

    /**
     * Writes thirty fields from user in a fixed order, including api_token. Each set is a separate
     * PrefUtils call, so if a getter on user throws partway, the keys already written stay updated
     * and the rest keep their old values. A null user throws at the first getter, before anything
     * is written.
     */
    public void saveFrom(User user){
        setUser_id(user.getId());
        setUser_type(user.getUser_type());
        setUser_name(user.getName());
        setUser_company_name(user.getCompany_name());
        setUser_pan_card_number(user.getPan_card_number());
        setUser_email(user.getEmail());
        setUser_mobile(user.getMobile());
        setUser_avtar_url(user.getAvtar_url());
        setUser_wallet_balance(user.getWallet_balance());
        setUser_locked_wallet_balance(user.getLocked_wallet_balance());
        setUser_referral_code(user.getReferral_code());
        setApi_token(user.getApi_token());
        setGst_identification_number(user.getGst_identification_number());
        setGst_number(user.getGst_number());
        setSez_entity(user.getSez_entity());
        setEntity_type(user.getEntity_type());
        setApproved(user.getApproved());
        setIs_referral(user.getIs_referral());
        setApp_version(user.getApp_version());
        setCity(user.getCity());
        setState(user.getState());
        setPincode(user.getPincode());
        setLocality(user.getLocality());
        setRoad_street(user.getRoad_street());
        setFloor_number(user.getFloor_number());
        setBilling_email(user.getBilling_email());
        setBuilding_name(user.getBuilding_name());
        setService_email(user.getService_email());
        setService_mobile(user.getService_mobile());
        setBuilding_or_flat_no(user.getBuilding_or_flat_no());
    }

    /**
     * Copies the same fields as saveFrom in the same order except api_token, which makes
     * twenty-nine writes. The stored token therefore keeps its previous value even when the
     * profile User carries none.
     */
    public void saveFromProfile(User user){
        setUser_id(user.getId());
        setUser_type(user.getUser_type());
        setUser_name(user.getName());
        setUser_company_name(user.getCompany_name());
        setUser_pan_card_number(user.getPan_card_number());
        setUser_email(user.getEmail());
        setUser_mobile(user.getMobile());
        setUser_avtar_url(user.getAvtar_url());
        setUser_wallet_balance(user.getWallet_balance());
        setUser_locked_wallet_balance(user.getLocked_wallet_balance());
        setUser_referral_code(user.getReferral_code());
        setGst_identification_number(user.getGst_identification_number());
        setGst_number(user.getGst_number());
        setSez_entity(user.getSez_entity());
        setEntity_type(user.getEntity_type());
        setApproved(user.getApproved());
        setIs_referral(user.getIs_referral());
        setApp_version(user.getApp_version());
        setCity(user.getCity());
        setState(user.getState());
        setPincode(user.getPincode());
        setLocality(user.getLocality());
        setRoad_street(user.getRoad_street());
        setFloor_number(user.getFloor_number());
        setBilling_email(user.getBilling_email());
        setBuilding_name(user.getBuilding_name());
        setService_email(user.getService_email());
        setService_mobile(user.getService_mobile());
        setBuilding_or_flat_no(user.getBuilding_or_flat_no());
    }

}
