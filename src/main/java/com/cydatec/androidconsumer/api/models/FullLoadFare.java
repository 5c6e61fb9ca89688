/*
 * Holds the fare breakdown tied to a full-load booking as a mutable, Serializable bean. It covers
 * a booking id, the fare stages, wallet usage, two tax splits, and several price and surcharge
 * parts. Each field is a String that defaults to the empty string and is read and written only
 * through its own getter and setter. Totals are never recomputed from the parts here.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived one, and older
 * serialized fares can no longer be read.
 */
public class FullLoadFare implements Serializable {
    /**
     * booking_id is kept as text and is not checked against any booking object, so a fare can be
     * built before it has an id or without one.
     */
    private String booking_id = "";
    private String final_fare = "";
    private String wallet_deduction_percentage = "";
    private String used_wallet_balance = "";
    /**
     * Tax percentages and amounts are stored separately, so sgst_amount is not recomputed when
     * sgst_percentage changes.
     */
    private String sgst_percentage = "";
    private String sgst_amount = "";
    private String cgst_percentage = "";
    private String cgst_amount = "";
    private String tax_price = "";
    /**
     * base_fare and actual_fare are independent of final_fare. Setting base_fare to "100" leaves
     * final_fare at whatever was last set, or at the empty string if it was never set.
     */
    private String base_fare = "";
    private String actual_fare = "";
    private String diesel_price = "";
    private String operation_price = "";
    /**
     * Surcharge, variance and zone parts are separate texts, and both route_variance_charge and
     * route_variance_price are kept. Neither is derived from the other, and their sum is not
     * checked against any fare.
     */
    private String manual_surcharge_charge = "";
    private String route_variance_charge = "";
    private String auto_surcharge_charge = "";
    private String route_variance_price = "";
    private String zone_charge = "";

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getFinal_fare() {
        return final_fare;
    }

    public void setFinal_fare(String final_fare) {
        this.final_fare = final_fare;
    }

    public String getWallet_deduction_percentage() {
        return wallet_deduction_percentage;
    }

    public void setWallet_deduction_percentage(String wallet_deduction_percentage) {
        this.wallet_deduction_percentage = wallet_deduction_percentage;
    }

    public String getUsed_wallet_balance() {
        return used_wallet_balance;
    }

    public void setUsed_wallet_balance(String used_wallet_balance) {
        this.used_wallet_balance = used_wallet_balance;
    }

    public String getSgst_percentage() {
        return sgst_percentage;
    }

    public void setSgst_percentage(String sgst_percentage) {
        this.sgst_percentage = sgst_percentage;
    }

    public String getSgst_amount() {
        return sgst_amount;
    }

    public void setSgst_amount(String sgst_amount) {
        this.sgst_amount = sgst_amount;
    }

    public String getCgst_percentage() {
        return cgst_percentage;
    }

    public void setCgst_percentage(String cgst_percentage) {
        this.cgst_percentage = cgst_percentage;
    }

    public String getCgst_amount() {
        return cgst_amount;
    }

    public void setCgst_amount(String cgst_amount) {
        this.cgst_amount = cgst_amount;
    }

    public String getTax_price() {
        return tax_price;
    }

    public void setTax_price(String tax_price) {
        this.tax_price = tax_price;
    }

    public String getBase_fare() {
        return base_fare;
    }

    public void setBase_fare(String base_fare) {
        this.base_fare = base_fare;
    }

    public String getActual_fare() {
        return actual_fare;
    }

    public void setActual_fare(String actual_fare) {
        this.actual_fare = actual_fare;
    }

    public String getDiesel_price() {
        return diesel_price;
    }

    public void setDiesel_price(String diesel_price) {
        this.diesel_price = diesel_price;
    }

    public String getOperation_price() {
        return operation_price;
    }

    public void setOperation_price(String operation_price) {
        this.operation_price = operation_price;
    }

    public String getManual_surcharge_charge() {
        return manual_surcharge_charge;
    }

    public void setManual_surcharge_charge(String manual_surcharge_charge) {
        this.manual_surcharge_charge = manual_surcharge_charge;
    }

    public String getRoute_variance_charge() {
        return route_variance_charge;
    }

    public void setRoute_variance_charge(String route_variance_charge) {
        this.route_variance_charge = route_variance_charge;
    }

    public String getAuto_surcharge_charge() {
        return auto_surcharge_charge;
    }

    public void setAuto_surcharge_charge(String auto_surcharge_charge) {
        this.auto_surcharge_charge = auto_surcharge_charge;
    }

    public String getRoute_variance_price() {
        return route_variance_price;
    }

    public void setRoute_variance_price(String route_variance_price) {
        this.route_variance_price = route_variance_price;
    }

    public String getZone_charge() {
        return zone_charge;
    }

    /**
     * Accepts null like each setter here, so getZone_charge() can return null after this call.
     */
    public void setZone_charge(String zone_charge) {
        this.zone_charge = zone_charge;
    }
}
