/*
 * Holds the pickup and drop places of a part-load request as text, together with a service type
 * and a sub-service id. Each end has an area, a latitude, a longitude, a locality, a sublocality
 * and three administrative-area levels. Every field starts as the empty string, so a new instance
 * returns "" from each getter until a setter changes it. Setters store the argument as given, with
 * no parsing, trimming or null check, so a null passed in comes back as null. Being Serializable,
 * the whole object can be written and read back with Java serialization.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization computes one from the class shape. Adding,
 * removing or renaming a field changes that id and makes instances serialized before the change
 * unreadable.
 */
public class PartLoadBooking implements Serializable {
    private String pickup_area= "";
    /**
     * Latitude and longitude are kept as text, so a caller that needs numbers must parse them.
     * Check for the default "" first, since Double.parseDouble("") throws NumberFormatException.
     */
    private String pickup_lat= "";
    private String pickup_lng= "";
    private String pickup_locality= "";
    private String pickup_sublocality= "";
    /**
     * The three administrative levels are independent strings. Nothing here ties level 1 to level
     * 2 or 3, so any of them may be filled while the others stay empty.
     */
    private String pickup_administrative_area_level_1= "";
    private String pickup_administrative_area_level_2= "";
    private String pickup_administrative_area_level_3= "";
    /**
     * The drop fields mirror the pickup fields one for one, and each is set on its own. Swapping
     * pickup and drop therefore means calling every setter on both sides.
     */
    private String drop_area= "";
    private String drop_lat= "";
    private String drop_lng= "";
    private String drop_locality= "";
    private String drop_sublocality= "";
    private String drop_administrative_area_level_1= "";
    private String drop_administrative_area_level_2= "";
    private String drop_administrative_area_level_3= "";
    /**
     * service_type and sub_service_id are stored as opaque strings; no value is checked against
     * any known set.
     */
    private String service_type= "";
    private String sub_service_id= "";

    public String getPickup_area() {
        return pickup_area;
    }

    public void setPickup_area(String pickup_area) {
        this.pickup_area = pickup_area;
    }

    public String getPickup_lat() {
        return pickup_lat;
    }

    public void setPickup_lat(String pickup_lat) {
        this.pickup_lat = pickup_lat;
    }

    public String getPickup_lng() {
        return pickup_lng;
    }

    public void setPickup_lng(String pickup_lng) {
        this.pickup_lng = pickup_lng;
    }

    public String getPickup_locality() {
        return pickup_locality;
    }

    public void setPickup_locality(String pickup_locality) {
        this.pickup_locality = pickup_locality;
    }

    public String getPickup_sublocality() {
        return pickup_sublocality;
    }

    public void setPickup_sublocality(String pickup_sublocality) {
        this.pickup_sublocality = pickup_sublocality;
    }

    public String getPickup_administrative_area_level_1() {
        return pickup_administrative_area_level_1;
    }

    public void setPickup_administrative_area_level_1(String pickup_administrative_area_level_1) {
        this.pickup_administrative_area_level_1 = pickup_administrative_area_level_1;
    }

    public String getPickup_administrative_area_level_2() {
        return pickup_administrative_area_level_2;
    }

    public void setPickup_administrative_area_level_2(String pickup_administrative_area_level_2) {
        this.pickup_administrative_area_level_2 = pickup_administrative_area_level_2;
    }

    public String getPickup_administrative_area_level_3() {
        return pickup_administrative_area_level_3;
    }

    public void setPickup_administrative_area_level_3(String pickup_administrative_area_level_3) {
        this.pickup_administrative_area_level_3 = pickup_administrative_area_level_3;
    }

    public String getDrop_area() {
        return drop_area;
    }

    public void setDrop_area(String drop_area) {
        this.drop_area = drop_area;
    }

    public String getDrop_lat() {
        return drop_lat;
    }

    public void setDrop_lat(String drop_lat) {
        this.drop_lat = drop_lat;
    }

    public String getDrop_lng() {
        return drop_lng;
    }

    public void setDrop_lng(String drop_lng) {
        this.drop_lng = drop_lng;
    }

    public String getDrop_locality() {
        return drop_locality;
    }

    public void setDrop_locality(String drop_locality) {
        this.drop_locality = drop_locality;
    }

    public String getDrop_sublocality() {
        return drop_sublocality;
    }

    public void setDrop_sublocality(String drop_sublocality) {
        this.drop_sublocality = drop_sublocality;
    }

    public String getDrop_administrative_area_level_1() {
        return drop_administrative_area_level_1;
    }

    public void setDrop_administrative_area_level_1(String drop_administrative_area_level_1) {
        this.drop_administrative_area_level_1 = drop_administrative_area_level_1;
    }

    public String getDrop_administrative_area_level_2() {
        return drop_administrative_area_level_2;
    }

    public void setDrop_administrative_area_level_2(String drop_administrative_area_level_2) {
        this.drop_administrative_area_level_2 = drop_administrative_area_level_2;
    }

    public String getDrop_administrative_area_level_3() {
        return drop_administrative_area_level_3;
    }

    public void setDrop_administrative_area_level_3(String drop_administrative_area_level_3) {
        this.drop_administrative_area_level_3 = drop_administrative_area_level_3;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getSub_service_id() {
        return sub_service_id;
    }

    public void setSub_service_id(String sub_service_id) {
        this.sub_service_id = sub_service_id;
    }
}
