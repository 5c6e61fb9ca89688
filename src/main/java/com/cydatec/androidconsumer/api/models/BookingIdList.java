/*
 * Serializable holder for a single string id; it starts as an empty string, and the setter stores
 * any value, null included.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

public class BookingIdList implements Serializable {
    private String booking_string_id = "";

    public String getBooking_string_id() {
        return booking_string_id;
    }

    public void setBooking_string_id(String booking_string_id) {
        this.booking_string_id = booking_string_id;
    }
}
