/*
 * Holds route-check values as strings: a customer pickup and drop id pair, a route pickup and drop
 * id pair, the route type, id and flag, two base fares and a message. Fields default to empty
 * strings, and the plain get/set pairs neither check nor convert what they store.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

public class CheckRoute implements Serializable {

    /**
     * Customer ids and route ids are kept as separate pairs; this class does not compare or link
     * them.
     */
    private String customer_pickup_id = "";
    private String customer_drop_id = "";
    private String route_pickup_id = "";
    private String route_drop_id = "";
    private String route_type = "";
    private String route_id = "";
    /**
     * route_flag is text, so its accepted values are a convention outside this class.
     */
    private String route_flag = "";
    /**
     * express_base_fare and econony_base_fare are independent text amounts that nothing here
     * parses to numbers; an empty string means unset.
     */
    private String express_base_fare = "";
    private String econony_base_fare = "";
    private String message = "";

    public String getCustomer_pickup_id() {
        return customer_pickup_id;
    }

    public void setCustomer_pickup_id(String customer_pickup_id) {
        this.customer_pickup_id = customer_pickup_id;
    }

    public String getCustomer_drop_id() {
        return customer_drop_id;
    }

    public void setCustomer_drop_id(String customer_drop_id) {
        this.customer_drop_id = customer_drop_id;
    }

    public String getRoute_pickup_id() {
        return route_pickup_id;
    }

    public void setRoute_pickup_id(String route_pickup_id) {
        this.route_pickup_id = route_pickup_id;
    }

    public String getRoute_drop_id() {
        return route_drop_id;
    }

    public void setRoute_drop_id(String route_drop_id) {
        this.route_drop_id = route_drop_id;
    }

    public String getRoute_type() {
        return route_type;
    }

    public void setRoute_type(String route_type) {
        this.route_type = route_type;
    }

    public String getRoute_id() {
        return route_id;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public String getRoute_flag() {
        return route_flag;
    }

    public void setRoute_flag(String route_flag) {
        this.route_flag = route_flag;
    }

    public String getExpress_base_fare() {
        return express_base_fare;
    }

    public void setExpress_base_fare(String express_base_fare) {
        this.express_base_fare = express_base_fare;
    }

    public String getEconony_base_fare() {
        return econony_base_fare;
    }

    public void setEconony_base_fare(String econony_base_fare) {
        this.econony_base_fare = econony_base_fare;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Accepts null, which then replaces the empty-string default.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
