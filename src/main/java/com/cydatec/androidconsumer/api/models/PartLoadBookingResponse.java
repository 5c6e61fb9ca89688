/*
 * Holds the six text fields of a newly created part-load booking, each "" until set, with plain
 * getters and setters and no checks. It matches FullLoadBookingResponse field for field, except
 * that sub_service_name stands where that class has vehicle.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * The part-load booking returned in the "booking_list" object after a booking request.
 */
public class PartLoadBookingResponse implements Serializable {
    private String booking_id = "";
    private String pickup_location = "";
    private String drop_location = "";
    /**
     * Distance as text with no unit; nothing here converts it.
     */
    private String distance = "";
    /**
     * A name, not an id, so it can be shown as it is.
     */
    private String sub_service_name = "";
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

    public String getSub_service_name() {
        return sub_service_name;
    }

    public void setSub_service_name(String sub_service_name) {
        this.sub_service_name = sub_service_name;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }
}
