/*
 * Carries a charge breakdown for a shipment as a mutable, Serializable bean: weights, a route
 * flag, several charge and price pairs, three fare figures, wallet usage and two tax splits. All
 * values are Strings that default to the empty string. Every accessor only reads or writes its own
 * field, so none of the figures is computed here or checked against the others.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any change to the field list changes the derived one and
 * stops older serialized instances from being read back.
 */
public class Express implements Serializable {
    private String fov = "";
    /**
     * weight and volumetric_weight are stored side by side without choosing between them. Any rule
     * that picks one of them lives outside this class.
     */
    private String weight = "";
    private String volumetric_weight = "";
    private String route_exist = "";
    /**
     * Charges come as pairs of a _charge field and a _price field (environment, fuel, tax,
     * platform), and each is set on its own. The class never derives one from the other, so
     * setting fuel_charge leaves fuel_price exactly as it was.
     */
    private String docket_charge = "";
    private String environment_charge = "";
    private String environment_price = "";
    private String fuel_charge = "";
    private String fuel_price = "";
    private String tax_charge = "";
    private String tax_price = "";
    private String platform_charge = "";
    private String platform_price = "";
    /**
     * base_fare, actual_fare and final_fare are three separate texts with no ordering enforced.
     * final_fare may be set lower than, higher than or equal to the others, and it is returned as
     * set.
     */
    private String base_fare = "";
    private String actual_fare = "";
    private String final_fare = "";
    /**
     * Wallet and tax-split values are plain texts. used_wallet_balance is not computed from
     * wallet_deduction_percentage, and the _amount fields are not computed from their _percentage
     * fields.
     */
    private String used_wallet_balance = "";
    private String wallet_deduction_percentage = "";
    private String sgst_percentage = "";
    private String sgst_amount = "";
    private String cgst_percentage = "";
    private String cgst_amount = "";

    public String getFov() {
        return fov;
    }

    public void setFov(String fov) {
        this.fov = fov;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolumetric_weight() {
        return volumetric_weight;
    }

    public void setVolumetric_weight(String volumetric_weight) {
        this.volumetric_weight = volumetric_weight;
    }

    public String getRoute_exist() {
        return route_exist;
    }

    public void setRoute_exist(String route_exist) {
        this.route_exist = route_exist;
    }

    public String getDocket_charge() {
        return docket_charge;
    }

    public void setDocket_charge(String docket_charge) {
        this.docket_charge = docket_charge;
    }

    public String getEnvironment_charge() {
        return environment_charge;
    }

    public void setEnvironment_charge(String environment_charge) {
        this.environment_charge = environment_charge;
    }

    public String getEnvironment_price() {
        return environment_price;
    }

    public void setEnvironment_price(String environment_price) {
        this.environment_price = environment_price;
    }

    public String getFuel_charge() {
        return fuel_charge;
    }

    public void setFuel_charge(String fuel_charge) {
        this.fuel_charge = fuel_charge;
    }

    public String getFuel_price() {
        return fuel_price;
    }

    public void setFuel_price(String fuel_price) {
        this.fuel_price = fuel_price;
    }

    public String getTax_charge() {
        return tax_charge;
    }

    public void setTax_charge(String tax_charge) {
        this.tax_charge = tax_charge;
    }

    public String getTax_price() {
        return tax_price;
    }

    public void setTax_price(String tax_price) {
        this.tax_price = tax_price;
    }

    public String getPlatform_charge() {
        return platform_charge;
    }

    public void setPlatform_charge(String platform_charge) {
        this.platform_charge = platform_charge;
    }

    public String getPlatform_price() {
        return platform_price;
    }

    public void setPlatform_price(String platform_price) {
        this.platform_price = platform_price;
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

    public String getFinal_fare() {
        return final_fare;
    }

    public void setFinal_fare(String final_fare) {
        this.final_fare = final_fare;
    }

    public String getUsed_wallet_balance() {
        return used_wallet_balance;
    }

    public void setUsed_wallet_balance(String used_wallet_balance) {
        this.used_wallet_balance = used_wallet_balance;
    }

    public String getWallet_deduction_percentage() {
        return wallet_deduction_percentage;
    }

    public void setWallet_deduction_percentage(String wallet_deduction_percentage) {
        this.wallet_deduction_percentage = wallet_deduction_percentage;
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

    /**
     * Accepts null like every setter here, so getCgst_amount() may then return null instead of the
     * empty default.
     */
    public void setCgst_amount(String cgst_amount) {
        this.cgst_amount = cgst_amount;
    }
}
