package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One concern that a callback request can be about. The list is built in the app.
 */
public class ConcernList implements Serializable {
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
