/*
 * Holds one vehicle type as six text fields with plain getters and setters and no logic. Every
 * field starts as "", so an instance made with new VehicleList() reads as no selection until setId
 * is called. Checking getId() against "" tells an empty choice from a real one. Because it is
 * Serializable, the choice can travel in a Bundle.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One vehicle type from "sub-service-list". An empty instance stands for no selection, so id
 * defaults to "".
 */
public class VehicleList implements Serializable {
    private String id = "";
    private String sub_service_name = "";
    private String sub_service_short_name = "";
    /**
     * max_load_capacity is text, so any numeric use needs parsing, and "" fails in
     * Double.parseDouble.
     */
    private String max_load_capacity = "";
    /**
     * Two image URLs are kept, a plain one and a hover one; this class picks neither.
     */
    private String sub_service_img_url = "";
    private String sub_service_img_url_hover = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSub_service_name() {
        return sub_service_name;
    }

    public void setSub_service_name(String sub_service_name) {
        this.sub_service_name = sub_service_name;
    }

    public String getSub_service_short_name() {
        return sub_service_short_name;
    }

    public void setSub_service_short_name(String sub_service_short_name) {
        this.sub_service_short_name = sub_service_short_name;
    }

    public String getMax_load_capacity() {
        return max_load_capacity;
    }

    public void setMax_load_capacity(String max_load_capacity) {
        this.max_load_capacity = max_load_capacity;
    }

    public String getSub_service_img_url() {
        return sub_service_img_url;
    }

    public void setSub_service_img_url(String sub_service_img_url) {
        this.sub_service_img_url = sub_service_img_url;
    }

    public String getSub_service_img_url_hover() {
        return sub_service_img_url_hover;
    }

    public void setSub_service_img_url_hover(String sub_service_img_url_hover) {
        this.sub_service_img_url_hover = sub_service_img_url_hover;
    }
}
