/*
 * Holds one payment record for a booking: date, pickup and drop city, service type, booking id,
 * fare, advance and balance amounts with a received flag for each, and a payment percentage. Every
 * field is a String that starts as "", and the setters store values unchanged. Being Serializable,
 * it can be written and read through Java serialization.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

public class Payment implements Serializable {
    private String date= "";
    private String pickup_city= "";
    private String drop_city= "";
    private String service_type= "";
    private String booking_id= "";
    private String fare= "";
    private String advance_amount= "";
    /**
     * The received flag is a String, not a boolean, and this class gives its values no meaning, so
     * the caller decides what counts as received. Note that Boolean.parseBoolean on the default ""
     * gives false.
     */
    private String is_advance_amount_received= "";
    /**
     * balance_amount is stored on its own; it is not computed here from fare and advance_amount.
     */
    private String balance_amount= "";
    private String is_balance_amount_received= "";
    private String payment_percentage= "";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPickup_city() {
        return pickup_city;
    }

    public void setPickup_city(String pickup_city) {
        this.pickup_city = pickup_city;
    }

    public String getDrop_city() {
        return drop_city;
    }

    public void setDrop_city(String drop_city) {
        this.drop_city = drop_city;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getAdvance_amount() {
        return advance_amount;
    }

    public void setAdvance_amount(String advance_amount) {
        this.advance_amount = advance_amount;
    }

    public String getIs_advance_amount_received() {
        return is_advance_amount_received;
    }

    public void setIs_advance_amount_received(String is_advance_amount_received) {
        this.is_advance_amount_received = is_advance_amount_received;
    }

    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }

    public String getIs_balance_amount_received() {
        return is_balance_amount_received;
    }

    public void setIs_balance_amount_received(String is_balance_amount_received) {
        this.is_balance_amount_received = is_balance_amount_received;
    }

    public String getPayment_percentage() {
        return payment_percentage;
    }

    public void setPayment_percentage(String payment_percentage) {
        this.payment_percentage = payment_percentage;
    }
}
