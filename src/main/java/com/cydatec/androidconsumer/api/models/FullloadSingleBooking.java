/*
 * Bundles everything known about one full-load booking into 34 text fields with plain getters and
 * setters. The fields fall into groups: identifiers; the route (locations, addresses, pincodes and
 * coordinates); the schedule; the vehicle and load; status; fares; document links; and the
 * assigned vendor, vehicle and driver. Each field starts as "", so an unset value reads as an
 * empty string, while a null passed to a setter is kept. Nothing here parses, checks or relates
 * the fields, so numeric values such as coordinates and fares stay text until a caller converts
 * them.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One full-load booking as shown to the customer, the full-load counterpart of
 * PartloadSingleBooking. Every field is text and defaults to "".
 */
public class FullloadSingleBooking implements Serializable {
    /**
     * Two identifiers are kept, booking_id and booking_string_id, and this class does not derive
     * one from the other.
     */
    private String booking_id = "";
    private String booking_string_id = "";
    private String pickup_location = "";
    private String drop_location = "";
    /**
     * status and booking_status are separate fields, and nothing here keeps them consistent.
     */
    private String status = "";
    /**
     * Full street addresses, kept beside the shorter pickup_location and drop_location.
     */
    private String pickup_address = "";
    private String drop_address = "";
    private String pickup_pincode = "";
    private String drop_pincode = "";
    /**
     * Coordinates as text. A caller needs Double.parseDouble before using them, and the "" default
     * makes that parse throw NumberFormatException.
     */
    private String pickup_lat = "";
    private String pickup_lng = "";
    private String drop_lat = "";
    private String drop_lng = "";
    /**
     * Date and time are kept apart as received; no format is enforced.
     */
    private String pickup_date = "";
    private String pickup_time = "";
    /**
     * The sub-service id as text; no name lookup happens here.
     */
    private String subservice_id = "";
    private String vehicle = "";
    /**
     * This class does not tie goods_weight to max_load_capacity or check one against the other.
     */
    private String max_load_capacity = "";
    private String weight_type = "";
    private String goods_weight = "";
    private String material = "";
    private String booking_status = "";
    /**
     * distance and distance_mt are two separate values; neither is computed from the other here.
     */
    private String distance = "";
    private String distance_mt = "";
    /**
     * final_fare is not computed here from base_fare and extra_discount; all three hold whatever
     * was set.
     */
    private String final_fare = "";
    private String base_fare = "";
    private String extra_discount = "";
    /**
     * The rating as text, which is "" when none was set.
     */
    private String customer_rating = "";
    /**
     * Document links stored as given; this class neither opens nor checks them.
     */
    private String invoice_url = "";
    private String lr_url = "";
    /**
     * The vendor, vehicle and driver details each stay "" until their setter is called.
     */
    private String vendor_company_name = "";
    private String vehicle_reg_no = "";
    private String driver_name = "";
    /**
     * Kept as text, so leading zeros or a plus sign survive as given.
     */
    private String driver_mobile = "";

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getBooking_string_id() {
        return booking_string_id;
    }

    public void setBooking_string_id(String booking_string_id) {
        this.booking_string_id = booking_string_id;
    }

    public String getPickup_location() {
        return pickup_location;
    }

    public void setPickup_location(String pickup_location) {
        this.pickup_location = pickup_location;
    }

    public String getDrop_location() {
        return drop_location;
    }

    public void setDrop_location(String drop_location) {
        this.drop_location = drop_location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
    }

    public String getDrop_address() {
        return drop_address;
    }

    public void setDrop_address(String drop_address) {
        this.drop_address = drop_address;
    }

    public String getPickup_pincode() {
        return pickup_pincode;
    }

    public void setPickup_pincode(String pickup_pincode) {
        this.pickup_pincode = pickup_pincode;
    }

    public String getDrop_pincode() {
        return drop_pincode;
    }

    public void setDrop_pincode(String drop_pincode) {
        this.drop_pincode = drop_pincode;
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

    public String getPickup_date() {
        return pickup_date;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public String getSubservice_id() {
        return subservice_id;
    }

    public void setSubservice_id(String subservice_id) {
        this.subservice_id = subservice_id;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getMax_load_capacity() {
        return max_load_capacity;
    }

    public void setMax_load_capacity(String max_load_capacity) {
        this.max_load_capacity = max_load_capacity;
    }

    public String getWeight_type() {
        return weight_type;
    }

    public void setWeight_type(String weight_type) {
        this.weight_type = weight_type;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getBooking_status() {
        return booking_status;
    }

    public void setBooking_status(String booking_status) {
        this.booking_status = booking_status;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance_mt() {
        return distance_mt;
    }

    public void setDistance_mt(String distance_mt) {
        this.distance_mt = distance_mt;
    }

    public String getFinal_fare() {
        return final_fare;
    }

    public void setFinal_fare(String final_fare) {
        this.final_fare = final_fare;
    }

    public String getBase_fare() {
        return base_fare;
    }

    public void setBase_fare(String base_fare) {
        this.base_fare = base_fare;
    }

    public String getExtra_discount() {
        return extra_discount;
    }

    public void setExtra_discount(String extra_discount) {
        this.extra_discount = extra_discount;
    }

    public String getCustomer_rating() {
        return customer_rating;
    }

    public void setCustomer_rating(String customer_rating) {
        this.customer_rating = customer_rating;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public void setInvoice_url(String invoice_url) {
        this.invoice_url = invoice_url;
    }

    public String getLr_url() {
        return lr_url;
    }

    public void setLr_url(String lr_url) {
        this.lr_url = lr_url;
    }

    public String getVendor_company_name() {
        return vendor_company_name;
    }

    public void setVendor_company_name(String vendor_company_name) {
        this.vendor_company_name = vendor_company_name;
    }

    public String getVehicle_reg_no() {
        return vehicle_reg_no;
    }

    public void setVehicle_reg_no(String vehicle_reg_no) {
        this.vehicle_reg_no = vehicle_reg_no;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_mobile() {
        return driver_mobile;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }
}
