package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One part-load coupon from "pl_coupon"; only its name is shown.
 */
public class PLCoupon implements Serializable {
    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
