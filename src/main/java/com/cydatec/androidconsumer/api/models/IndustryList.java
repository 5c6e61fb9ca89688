package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One industry type from "industry_list"; an empty instance is the placeholder selection.
 */
public class IndustryList implements Serializable {
    private String id = "";
    private String name = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
