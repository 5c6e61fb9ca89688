/*
 * Holds one booking history entry as eleven text fields with plain getters and setters and no
 * logic. Every field starts as "", so an entry whose setters were never called returns empty
 * strings, not null; a null passed to a setter is stored as is. Implementing Serializable lets an
 * entry be put into an Intent or Bundle extra.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One row of a booking history list, read from the "booking_list" array. Every field is text and
 * defaults to ""; service_status_id is parsed as a number by the callers.
 */
public class BookingHistory implements Serializable {
    private String booking_id = "";
    /**
     * Kept as a separate field beside booking_id; neither is derived from the other here.
     */
    private String booking_string_id = "";
    private String pickup_location = "";
    private String drop_location = "";
    private String pickup_date = "";
    private String pickup_time = "";
    private String vehicle = "";
    private String booking_status = "";
    /**
     * Because it defaults to "", a caller that parses it with Integer.parseInt gets a
     * NumberFormatException when it was never set.
     */
    private String service_status_id = "";
    /**
     * Text with no unit attached by this class.
     */
    private String distance = "";
    /**
     * Amount as text with no currency or format applied, so any arithmetic needs parsing first.
     */
    private String total_invoice_amount = "";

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

    public String getService_status_id() {
        return service_status_id;
    }

    public void setService_status_id(String service_status_id) {
        this.service_status_id = service_status_id;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTotal_invoice_amount() {
        return total_invoice_amount;
    }

    public void setTotal_invoice_amount(String total_invoice_amount) {
        this.total_invoice_amount = total_invoice_amount;
    }
}
