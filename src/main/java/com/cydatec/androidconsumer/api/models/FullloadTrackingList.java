/*
 * Holds one full-load booking as listed for tracking: the booking id, date, pickup and drop
 * cities, status text, full addresses and two coordinate pairs. All are text that defaults to "".
 * Getters and setters are plain, with no parsing or checks, so code that draws a map or route has
 * to convert the origin and destination values itself.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One full-load booking in the tracking list.
 */
public class FullloadTrackingList implements Serializable {
    private String booking_id = "";
    private String date = "";
    private String pickup_city = "";
    private String drop_city = "";
    /**
     * Status text as received; this class attaches no meaning to any particular value.
     */
    private String service_status = "";
    /**
     * Full addresses, kept beside the shorter pickup_city and drop_city names.
     */
    private String pickup_address = "";
    private String drop_address = "";
    /**
     * The origin and destination pairs are named differently from the pickup and drop fields, and
     * nothing here ties the two groups together.
     */
    private String origin_lat = "";
    private String origin_lng = "";
    /**
     * Destination coordinates as text. The "" default makes Double.parseDouble throw
     * NumberFormatException, so callers must check for it before plotting.
     */
    private String destination_lat = "";
    private String destination_lng = "";

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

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

    public String getService_status() {
        return service_status;
    }

    public void setService_status(String service_status) {
        this.service_status = service_status;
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

    public String getOrigin_lat() {
        return origin_lat;
    }

    public void setOrigin_lat(String origin_lat) {
        this.origin_lat = origin_lat;
    }

    public String getOrigin_lng() {
        return origin_lng;
    }

    public void setOrigin_lng(String origin_lng) {
        this.origin_lng = origin_lng;
    }

    public String getDestination_lat() {
        return destination_lat;
    }

    public void setDestination_lat(String destination_lat) {
        this.destination_lat = destination_lat;
    }

    public String getDestination_lng() {
        return destination_lng;
    }

    public void setDestination_lng(String destination_lng) {
        this.destination_lng = destination_lng;
    }
}
