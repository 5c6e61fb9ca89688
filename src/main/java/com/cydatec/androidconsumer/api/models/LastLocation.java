/*
 * Holds one tracking step as three text fields, status, datetime and city, each "" until set.
 * datetime stays text, so ordering steps by time requires the caller to parse it first.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One tracking step from "last_location"; status is "HUB", "TRANSIT" or other text.
 */
public class LastLocation implements Serializable {
    private String status = "";
    private String datetime = "";
    private String city = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
