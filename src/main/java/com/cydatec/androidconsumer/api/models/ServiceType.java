package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One service type (part load or full load). The list is built in the app; id is numeric text.
 */
public class ServiceType implements Serializable {
    private String id = "";
    private String service_type = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }
}
