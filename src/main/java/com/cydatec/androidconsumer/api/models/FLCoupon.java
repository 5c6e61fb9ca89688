package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One full-load coupon from "fl_coupon"; only its name is shown.
 */
public class FLCoupon implements Serializable {
    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
