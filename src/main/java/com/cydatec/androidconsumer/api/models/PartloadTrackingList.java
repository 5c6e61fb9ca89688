/*
 * Holds one part-load booking as listed for tracking: two identifiers, a date, pickup and drop
 * cities and a status text, each "" until set. Unlike FullloadTrackingList it has no addresses or
 * coordinates, so nothing here can place the booking on a map.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One part-load booking in the tracking list.
 */
public class PartloadTrackingList implements Serializable {
    private String booking_id = "";
    /**
     * Sits beside booking_id, and neither is derived from the other here. Note that its name order
     * differs from booking_string_id in the other models.
     */
    private String booking_id_string = "";
    private String date = "";
    private String pickup_city = "";
    private String drop_city = "";
    private String service_status = "";

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getBooking_id_string() {
        return booking_id_string;
    }

    public void setBooking_id_string(String booking_id_string) {
        this.booking_id_string = booking_id_string;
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
}
