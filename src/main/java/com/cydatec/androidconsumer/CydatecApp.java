/*
 * Holds, for the lifetime of the app process, nine lists and one Tooltips object that screens hand
 * in and read back through plain getters and setters. Each setter stores the reference it gets and
 * replaces any earlier value, and each getter returns that same reference. A caller that changes a
 * returned list therefore changes what every later reader sees. No setter checks its argument, so
 * a null passed in is stored and later returned as null. Readers must still check for null, since
 * a screen can ask for a list before its setter has run.
 */
package com.cydatec.androidconsumer;

import android.app.Application;

import com.cydatec.androidconsumer.api.models.CompanyList;
import com.cydatec.androidconsumer.api.models.FLCoupon;
import com.cydatec.androidconsumer.api.models.IndustryList;
import com.cydatec.androidconsumer.api.models.MaterialHouseList;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.api.models.PLCoupon;
import com.cydatec.androidconsumer.api.models.PaymentType;
import com.cydatec.androidconsumer.api.models.PurposeList;
import com.cydatec.androidconsumer.api.models.Tooltips;
import com.cydatec.androidconsumer.api.models.VehicleList;

import java.util.ArrayList;

/**
 * Application class; an in-memory cache of the lists loaded from the server (mainly by
 * SplashActivity). Every list is null until its setter has run, and nothing is kept across a
 * process restart.
 */
public class CydatecApp extends Application {

    /**
     * Android creates one Application object per process, so every activity that reads these
     * fields sees the same nine lists.
     */
    private ArrayList<PaymentType> paymentTypeArrayList;
    private ArrayList<MaterialList> materialTypeArrayList;
    private ArrayList<MaterialHouseList> materialHouseTypeArrayList;
    private ArrayList<PurposeList> purposeTypeArrayList;
    private ArrayList<IndustryList> industryTypeArrayList;
    private ArrayList<FLCoupon> flCouponArrayList;
    private ArrayList<PLCoupon> plCouponArrayList;
    private ArrayList<CompanyList> companyTypeArrayList;
    private ArrayList<VehicleList> vehicleTypeArrayList;
    private Tooltips tooltips;

    /**
     * Returns the stored field itself, so sorting or clearing the result also changes the cached
     * list for every other screen.
     */
    public ArrayList<PaymentType> getPaymentTypeArrayList() {
        return paymentTypeArrayList;
    }

    /**
     * Replaces the whole list rather than merging into it, so the last call wins and earlier
     * entries are dropped.
     */
    public void setPaymentTypeArrayList(ArrayList<PaymentType> paymentTypeArrayList) {
        this.paymentTypeArrayList = paymentTypeArrayList;
    }

    public ArrayList<MaterialList> getMaterialTypeArrayList() {
        return materialTypeArrayList;
    }

    public void setMaterialTypeArrayList(ArrayList<MaterialList> materialTypeArrayList) {
        this.materialTypeArrayList = materialTypeArrayList;
    }

    public ArrayList<MaterialHouseList> getMaterialHouseTypeArrayList() {
        return materialHouseTypeArrayList;
    }

    public void setMaterialHouseTypeArrayList(ArrayList<MaterialHouseList> materialHouseTypeArrayList) {
        this.materialHouseTypeArrayList = materialHouseTypeArrayList;
    }

    public ArrayList<PurposeList> getPurposeTypeArrayList() {
        return purposeTypeArrayList;
    }

    public void setPurposeTypeArrayList(ArrayList<PurposeList> purposeTypeArrayList) {
        this.purposeTypeArrayList = purposeTypeArrayList;
    }

    public ArrayList<IndustryList> getIndustryTypeArrayList() {
        return industryTypeArrayList;
    }

    public void setIndustryTypeArrayList(ArrayList<IndustryList> industryTypeArrayList) {
        this.industryTypeArrayList = industryTypeArrayList;
    }

    public ArrayList<FLCoupon> getFlCouponArrayList() {
        return flCouponArrayList;
    }

    public void setFlCouponArrayList(ArrayList<FLCoupon> flCouponArrayList) {
        this.flCouponArrayList = flCouponArrayList;
    }

    public ArrayList<PLCoupon> getPlCouponArrayList() {
        return plCouponArrayList;
    }

    public void setPlCouponArrayList(ArrayList<PLCoupon> plCouponArrayList) {
        this.plCouponArrayList = plCouponArrayList;
    }

    public ArrayList<CompanyList> getCompanyTypeArrayList() {
        return companyTypeArrayList;
    }

    public void setCompanyTypeArrayList(ArrayList<CompanyList> companyTypeArrayList) {
        this.companyTypeArrayList = companyTypeArrayList;
    }

    public ArrayList<VehicleList> getVehicleTypeArrayList() {
        return vehicleTypeArrayList;
    }

    /**
     * Same pattern as every setter above: the argument, even null, becomes the value the matching
     * getter returns.
     */
    public void setVehicleTypeArrayList(ArrayList<VehicleList> vehicleTypeArrayList) {
        this.vehicleTypeArrayList = vehicleTypeArrayList;
    }

    /**
     * May receive null when the response had no tooltips; no getter is used, screens read the
     * tooltips from TooltipPref.
     */
    public void setTooltips(Tooltips tooltips) {
        this.tooltips = tooltips;
    }
}
