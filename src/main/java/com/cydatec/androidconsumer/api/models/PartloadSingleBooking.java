/*
 * Holds the details of one part-load booking: identifiers, pickup and drop location, address and
 * pincode, schedule, distance, the fare breakdown, several status values, document links, a list
 * of item details, and the assigned vendor, vehicle and driver. Every String field starts as "",
 * so its getter returns null only after a setter was given null. The item list alone starts as
 * null. Amounts, distances, dates and ratings are all text, so any arithmetic or comparison needs
 * parsing by the caller.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the runtime computes one from the fields. Changing any field
 * changes that id and stops older serialized copies from being read.
 */
public class PartloadSingleBooking implements Serializable {
    private String booking_id= "";
    /**
     * booking_id and booking_string_id are separate fields with no link kept between them; setting
     * one leaves the other unchanged.
     */
    private String booking_string_id= "";
    private String pickup_location= "";
    private String drop_location= "";
    /**
     * status, booking_status, service_status and service_status_id are four independent strings,
     * and this class never keeps them consistent with one another.
     */
    private String status= "";
    private String pickup_address= "";
    private String drop_address= "";
    private String pickup_pincode= "";
    private String drop_pincode= "";
    private String pickup_date= "";
    private String pickup_time= "";
    private String subservice_id= "";
    private String vehicle= "";
    private String booking_status= "";
    /**
     * distance and distance_mt are stored separately, so updating one does not recompute the
     * other; a caller must set both.
     */
    private String distance= "";
    private String distance_mt= "";
    /**
     * final_fare is not derived here from base_fare, tax_price, cashback_amount, coupon_amount or
     * extra_discount; each is only stored. A screen that shows both a total and its parts
     * therefore relies on the values it was given, not on any calculation in this class.
     */
    private String final_fare= "";
    private String base_fare= "";
    private String tax_price= "";
    private String cashback_amount= "";
    private String coupon_amount= "";
    private String extra_discount= "";
    private String service_status_id= "";
    private String service_status= "";
    private String customer_rating= "";
    private String invoice_url= "";
    private String lr_url= "";
    /**
     * Unlike the String fields, Items has no initializer and stays null until setItems is called,
     * so callers must check for null before iterating. Serializing this object also writes the
     * list and each element in it. That only succeeds if every ItemDetails element is itself
     * serializable.
     */
    private ArrayList<ItemDetails> Items;

    private String vendor_company_name= "";
    private String gst_no= "";
    private String vehicle_reg_no= "";
    private String driver_name= "";
    private String driver_mobile= "";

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

    public String getTax_price() {
        return tax_price;
    }

    public void setTax_price(String tax_price) {
        this.tax_price = tax_price;
    }

    public String getCashback_amount() {
        return cashback_amount;
    }

    public void setCashback_amount(String cashback_amount) {
        this.cashback_amount = cashback_amount;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getExtra_discount() {
        return extra_discount;
    }

    public void setExtra_discount(String extra_discount) {
        this.extra_discount = extra_discount;
    }

    public String getService_status_id() {
        return service_status_id;
    }

    public void setService_status_id(String service_status_id) {
        this.service_status_id = service_status_id;
    }

    public String getService_status() {
        return service_status;
    }

    public void setService_status(String service_status) {
        this.service_status = service_status;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this booking's items.
     */
    public ArrayList<ItemDetails> getItems() {
        return Items;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getItems. Passing null returns the field to its unset state.
     */
    public void setItems(ArrayList<ItemDetails> items) {
        Items = items;
    }

    public String getVendor_company_name() {
        return vendor_company_name;
    }

    public void setVendor_company_name(String vendor_company_name) {
        this.vendor_company_name = vendor_company_name;
    }

    public String getGst_no() {
        return gst_no;
    }

    public void setGst_no(String gst_no) {
        this.gst_no = gst_no;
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
