/*
 * Gathers pickup and drop locations with coordinates and administrative-area levels, service and
 * load choices, goods details, coupon and wallet selections, and insurance values into one
 * serializable object of strings. Every field starts as an empty string, so a fresh instance has
 * no null fields. Each setter stores its argument unchanged, so a null passed in comes back from
 * the getter. Nothing here parses, validates or relates the values; numbers, flags and dates stay
 * as text for whoever fills or reads the object.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization writes the whole state with no custom
 * code.
 */
public class BookingRequest implements Serializable {

    /**
     * Pickup block: area, latitude and longitude, locality, sublocality and three
     * administrative-area levels. The drop block that starts at drop_area mirrors it one for one.
     */
    private String pickup_area = "";
    /**
     * Coordinates are kept as strings, so a value such as "12.97" stays exactly as given and is
     * not rounded here; an empty string means not set.
     */
    private String pickup_lat = "";
    private String pickup_lng = "";
    private String pickup_locality = "";
    private String pickup_sublocality = "";
    private String pickup_administrative_area_level_1 = "";
    private String pickup_administrative_area_level_2 = "";
    private String pickup_administrative_area_level_3 = "";
    /**
     * The drop block has the same field set and defaults as the pickup block, and both must be
     * filled separately, since nothing here copies or derives one from the other.
     */
    private String drop_area = "";
    private String drop_lat = "";
    private String drop_lng = "";
    private String drop_locality = "";
    private String drop_sublocality = "";
    private String drop_administrative_area_level_1 = "";
    private String drop_administrative_area_level_2 = "";
    private String drop_administrative_area_level_3 = "";
    /**
     * Service and load choices are plain text; nothing here checks that sub_service_id belongs to
     * service_type.
     */
    private String service_type = "";
    private String sub_service_id = "";
    private String max_load = "";
    /**
     * distance is stored as text with no unit fixed by this class, so the code that sets it and
     * the code that reads it must agree on unit and format.
     */
    private String distance = "";
    /**
     * pickup_date is not parsed, so its format is whatever the setter receives.
     */
    private String pickup_date = "";
    private String industry_id = "";
    private String purpose_id = "";
    /**
     * goods_weight and weight_type belong together but are not tied here, so setting one leaves
     * the other at its earlier value.
     */
    private String goods_weight = "";
    private String weight_type = "";
    /**
     * Coupon fields are a name and an id plus a general amount and two suffixed amounts (_ex and
     * _ec), each matched by an is_coupon flag below. All of them are independent strings.
     */
    private String coupon_name = "";
    private String coupon_id = "";
    private String coupon_amount = "";
    private String coupon_amount_ex = "";
    private String coupon_amount_ec = "";
    /**
     * Flags are strings rather than booleans, so their true and false spellings are a convention
     * between the code that writes them and the code that reads them. The empty default is
     * neither.
     */
    private String is_wallet = "";
    private String is_coupon = "";
    private String is_coupon_ex = "";
    private String is_coupon_ec = "";
    /**
     * material is free text; no length or content limit applies here.
     */
    private String material = "";
    /**
     * Insurance inputs are stored with no arithmetic linking them, so insurance_amount keeps
     * whatever was set even if it disagrees with invoice_amount and insurance_percentage.
     */
    private String is_insurance_apply = "";
    private String invoice_amount = "";
    private String insurance_amount = "";
    private String insurance_percentage = "";

    /**
     * The accessors below are plain get/set pairs with no checks or side effects. Passing null to
     * a setter replaces the empty-string default with null.
     */
    public String getPickup_area() {
        return pickup_area;
    }

    public void setPickup_area(String pickup_area) {
        this.pickup_area = pickup_area;
    }

    public String getPickup_lat() {
        return pickup_lat;
    }

    public void setPickup_lat(String pickup_lat) {
        this.pickup_lat = pickup_lat;
    }

    public String getPickup_lng() {
        return pickup_lng;
    }

    public void setPickup_lng(String pickup_lng) {
        this.pickup_lng = pickup_lng;
    }

    public String getPickup_locality() {
        return pickup_locality;
    }

    public void setPickup_locality(String pickup_locality) {
        this.pickup_locality = pickup_locality;
    }

    public String getPickup_sublocality() {
        return pickup_sublocality;
    }

    public void setPickup_sublocality(String pickup_sublocality) {
        this.pickup_sublocality = pickup_sublocality;
    }

    public String getPickup_administrative_area_level_1() {
        return pickup_administrative_area_level_1;
    }

    public void setPickup_administrative_area_level_1(String pickup_administrative_area_level_1) {
        this.pickup_administrative_area_level_1 = pickup_administrative_area_level_1;
    }

    public String getPickup_administrative_area_level_2() {
        return pickup_administrative_area_level_2;
    }

    public void setPickup_administrative_area_level_2(String pickup_administrative_area_level_2) {
        this.pickup_administrative_area_level_2 = pickup_administrative_area_level_2;
    }

    public String getPickup_administrative_area_level_3() {
        return pickup_administrative_area_level_3;
    }

    public void setPickup_administrative_area_level_3(String pickup_administrative_area_level_3) {
        this.pickup_administrative_area_level_3 = pickup_administrative_area_level_3;
    }

    public String getDrop_area() {
        return drop_area;
    }

    public void setDrop_area(String drop_area) {
        this.drop_area = drop_area;
    }

    public String getDrop_lat() {
        return drop_lat;
    }

    public void setDrop_lat(String drop_lat) {
        this.drop_lat = drop_lat;
    }

    public String getDrop_lng() {
        return drop_lng;
    }

    public void setDrop_lng(String drop_lng) {
        this.drop_lng = drop_lng;
    }

    public String getDrop_locality() {
        return drop_locality;
    }

    public void setDrop_locality(String drop_locality) {
        this.drop_locality = drop_locality;
    }

    public String getDrop_sublocality() {
        return drop_sublocality;
    }

    public void setDrop_sublocality(String drop_sublocality) {
        this.drop_sublocality = drop_sublocality;
    }

    public String getDrop_administrative_area_level_1() {
        return drop_administrative_area_level_1;
    }

    public void setDrop_administrative_area_level_1(String drop_administrative_area_level_1) {
        this.drop_administrative_area_level_1 = drop_administrative_area_level_1;
    }

    public String getDrop_administrative_area_level_2() {
        return drop_administrative_area_level_2;
    }

    public void setDrop_administrative_area_level_2(String drop_administrative_area_level_2) {
        this.drop_administrative_area_level_2 = drop_administrative_area_level_2;
    }

    public String getDrop_administrative_area_level_3() {
        return drop_administrative_area_level_3;
    }

    public void setDrop_administrative_area_level_3(String drop_administrative_area_level_3) {
        this.drop_administrative_area_level_3 = drop_administrative_area_level_3;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getSub_service_id() {
        return sub_service_id;
    }

    public void setSub_service_id(String sub_service_id) {
        this.sub_service_id = sub_service_id;
    }

    public String getMax_load() {
        return max_load;
    }

    public void setMax_load(String max_load) {
        this.max_load = max_load;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * The exact text is kept, so "12" and "12.0" stay different values to any code that compares
     * strings.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getPurpose_id() {
        return purpose_id;
    }

    public void setPurpose_id(String purpose_id) {
        this.purpose_id = purpose_id;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getWeight_type() {
        return weight_type;
    }

    public void setWeight_type(String weight_type) {
        this.weight_type = weight_type;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCoupon_amount_ex() {
        return coupon_amount_ex;
    }

    public void setCoupon_amount_ex(String coupon_amount_ex) {
        this.coupon_amount_ex = coupon_amount_ex;
    }

    public String getCoupon_amount_ec() {
        return coupon_amount_ec;
    }

    public void setCoupon_amount_ec(String coupon_amount_ec) {
        this.coupon_amount_ec = coupon_amount_ec;
    }

    public String getIs_wallet() {
        return is_wallet;
    }

    public void setIs_wallet(String is_wallet) {
        this.is_wallet = is_wallet;
    }

    public String getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(String is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getIs_coupon_ex() {
        return is_coupon_ex;
    }

    public void setIs_coupon_ex(String is_coupon_ex) {
        this.is_coupon_ex = is_coupon_ex;
    }

    public String getIs_coupon_ec() {
        return is_coupon_ec;
    }

    public void setIs_coupon_ec(String is_coupon_ec) {
        this.is_coupon_ec = is_coupon_ec;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    /**
     * Returns the stored text, which is the empty default until set, not a false value.
     */
    public String getIs_insurance_apply() {
        return is_insurance_apply;
    }

    public void setIs_insurance_apply(String is_insurance_apply) {
        this.is_insurance_apply = is_insurance_apply;
    }

    public String getInvoice_amount() {
        return invoice_amount;
    }

    public void setInvoice_amount(String invoice_amount) {
        this.invoice_amount = invoice_amount;
    }

    public String getInsurance_amount() {
        return insurance_amount;
    }

    public void setInsurance_amount(String insurance_amount) {
        this.insurance_amount = insurance_amount;
    }

    public String getInsurance_percentage() {
        return insurance_percentage;
    }

    /**
     * Like every setter here, this does no trimming or number check, so a value such as "abc" is
     * accepted as a percentage.
     */
    public void setInsurance_percentage(String insurance_percentage) {
        this.insurance_percentage = insurance_percentage;
    }
}
