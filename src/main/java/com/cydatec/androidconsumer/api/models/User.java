/*
 * Holds the customer's profile as thirty text fields, each with a plain getter and setter, and has
 * no logic of its own. Every field starts as "", so a new instance returns "" rather than null
 * from any getter, though a setter can still store null. Because it is Serializable, a whole
 * profile can pass through a Bundle or Intent, and every field is written out with it, api_token
 * included.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * The customer's profile as sent in "user_details". Every field is text and defaults to "";
 * avtar_url keeps the server's spelling.
 */
public class User implements Serializable {
    /**
     * id is text, so compare two ids with equals; == compares references.
     */
    private String id = "";
    private String user_type = "";
    private String name = "";
    private String company_name = "";
    private String pan_card_number = "";
    private String email = "";
    private String mobile = "";
    private String avtar_url = "";
    /**
     * Both balances are text, so any arithmetic needs parsing first. Double.parseDouble("") and
     * new BigDecimal("") both throw NumberFormatException on the "" default.
     */
    private String wallet_balance = "";
    private String locked_wallet_balance = "";
    private String referral_code = "";
    /**
     * api_token is set and read like the other fields; the class neither checks nor clears it.
     */
    private String api_token = "";
    /**
     * gst_identification_number and gst_number are two separate fields. Nothing here copies one
     * into the other or checks that they agree.
     */
    private String gst_identification_number = "";
    private String gst_number = "";
    /**
     * sez_entity, approved and is_referral are flags held as text. The class gives them no
     * meaning, so callers compare the strings themselves.
     */
    private String sez_entity = "";
    private String entity_type = "";
    private String approved = "";
    private String is_referral = "";
    /**
     * app_version is text, and comparing versions as strings puts "10" before "9", so a numeric
     * order needs parsing.
     */
    private String app_version = "";
    /**
     * The address is split across city, state, pincode, locality, road_street, floor_number,
     * building_name and building_or_flat_no; no method here joins them into one line.
     */
    private String city = "";
    private String state = "";
    /**
     * pincode is text, so any leading zeros are kept as given.
     */
    private String pincode = "";
    private String locality = "";
    private String road_street = "";
    private String floor_number = "";
    /**
     * email, billing_email and service_email are three separate addresses; none falls back to
     * another when it is empty.
     */
    private String billing_email = "";
    private String building_name = "";
    private String service_email = "";
    /**
     * service_mobile is kept apart from mobile, and neither is checked for format here.
     */
    private String service_mobile = "";
    private String building_or_flat_no = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getPan_card_number() {
        return pan_card_number;
    }

    public void setPan_card_number(String pan_card_number) {
        this.pan_card_number = pan_card_number;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvtar_url() {
        return avtar_url;
    }

    public void setAvtar_url(String avtar_url) {
        this.avtar_url = avtar_url;
    }

    /**
     * Returns the balance text as last set; nothing in this class refreshes it after a
     * transaction.
     */
    public String getWallet_balance() {
        return wallet_balance;
    }

    public void setWallet_balance(String wallet_balance) {
        this.wallet_balance = wallet_balance;
    }

    public String getLocked_wallet_balance() {
        return locked_wallet_balance;
    }

    public void setLocked_wallet_balance(String locked_wallet_balance) {
        this.locked_wallet_balance = locked_wallet_balance;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getGst_identification_number() {
        return gst_identification_number;
    }

    public void setGst_identification_number(String gst_identification_number) {
        this.gst_identification_number = gst_identification_number;
    }

    public String getGst_number() {
        return gst_number;
    }

    public void setGst_number(String gst_number) {
        this.gst_number = gst_number;
    }

    public String getSez_entity() {
        return sez_entity;
    }

    public void setSez_entity(String sez_entity) {
        this.sez_entity = sez_entity;
    }

    public String getEntity_type() {
        return entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public String getApproved() {
        return approved;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public String getIs_referral() {
        return is_referral;
    }

    public void setIs_referral(String is_referral) {
        this.is_referral = is_referral;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getRoad_street() {
        return road_street;
    }

    public void setRoad_street(String road_street) {
        this.road_street = road_street;
    }

    public String getFloor_number() {
        return floor_number;
    }

    public void setFloor_number(String floor_number) {
        this.floor_number = floor_number;
    }

    public String getBilling_email() {
        return billing_email;
    }

    public void setBilling_email(String billing_email) {
        this.billing_email = billing_email;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getService_email() {
        return service_email;
    }

    public void setService_email(String service_email) {
        this.service_email = service_email;
    }

    public String getService_mobile() {
        return service_mobile;
    }

    public void setService_mobile(String service_mobile) {
        this.service_mobile = service_mobile;
    }

    public String getBuilding_or_flat_no() {
        return building_or_flat_no;
    }

    /**
     * Setters store the reference as passed; because String is immutable, later changes by the
     * caller cannot alter the profile.
     */
    public void setBuilding_or_flat_no(String building_or_flat_no) {
        this.building_or_flat_no = building_or_flat_no;
    }
}
