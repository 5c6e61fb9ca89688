/*
 * Holds the six text fields of a newly created full-load booking, each "" until set, with plain
 * getters and setters and no checks. It matches PartLoadBookingResponse field for field, except
 * that vehicle stands where that class has sub_service_name.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * The full-load booking returned in the "booking_list" object after a booking request.
 */
public class FullLoadBookingResponse implements Serializable {
    private String booking_id = "";
    private String pickup_location = "";
    private String drop_location = "";
    /**
     * Text with no unit; nothing here parses or converts it.
     */
    private String distance = "";
    private String vehicle = "";
    /**
     * Stored as received; this class does no date parsing.
     */
    private String pickup_date = "";

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }
}
