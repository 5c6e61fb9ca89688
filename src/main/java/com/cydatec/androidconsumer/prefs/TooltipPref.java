/*
 * Caches seven tooltip texts from a Tooltips model in the "application_level" preferences file and
 * reads them back one by one. The setters are private, so saveFrom is the only way in from
 * outside: it copies every field of the model in one pass, and each getter then returns the stored
 * string, or "" if that key was never written or was removed.
 */
package com.cydatec.androidconsumer.prefs;

import android.content.Context;

import com.cydatec.androidconsumer.api.models.Tooltips;

import static com.cydatec.androidconsumer.prefs.PrefConst.FILE_APPLICATION_LEVEL;
import static com.cydatec.androidconsumer.prefs.PrefConst.KEYS;

public class TooltipPref {
    private Context mContext;
    private String enter_invoice_value = "";
    private String payment_afterloading = "";
    private String payment_options = "";
    private String booking_cancel_policy = "";
    private String lr_pod = "";
    private String how_to_get_invoice = "";
    private String how_to_track_booking = "";

    public TooltipPref(Context context) {
        mContext = context;
    }

    /**
     * Returns "" until saveFrom has stored a value, so a screen can show this before any tooltips
     * arrive.
     */
    public String getEnter_invoice_value() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.ENTER_INVOICE_VALUE, "");
    }

    /**
     * Private, so a single tooltip cannot be changed from outside; all writes go through saveFrom.
     */
    private void setEnter_invoice_value(String enter_invoice_value) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.ENTER_INVOICE_VALUE, enter_invoice_value);
    }

    public String getPayment_afterloading() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.PAYMENT_AFTERLOADING, "");
    }

    private void setPayment_afterloading(String payment_afterloading) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.PAYMENT_AFTERLOADING, payment_afterloading);
    }

    public String getPayment_options() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.PAYMENT_OPTIONS, "");
    }
    private void setPayment_options(String payment_options) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.PAYMENT_OPTIONS, payment_options);
    }

    public String getBooking_cancel_policy() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.BOOKING_CANCEL_POLICY, "");
    }

    private void setBooking_cancel_policy(String booking_cancel_policy) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.BOOKING_CANCEL_POLICY, booking_cancel_policy);
    }

    public String getLr_pod() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.LR_POD, "");
    }

    private void setLr_pod(String lr_pod) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.LR_POD, lr_pod);
    }

    public String getHow_to_get_invoice() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.HOW_TO_GET_INVOICE, "");

    }
    private void setHow_to_get_invoice(String how_to_get_invoice) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.HOW_TO_GET_INVOICE, how_to_get_invoice);
    }

    /**
     * Like the other getters, reads straight from the preferences file on each call, with no copy
     * kept in this object.
     */
    public String getHow_to_track_booking() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.HOW_TO_TRACK_BOOKING, "");
    }

    private void setHow_to_track_booking(String how_to_track_booking) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.HOW_TO_TRACK_BOOKING, how_to_track_booking);
    }
    /**
     * Each setter applies its own edit, so the seven values are written as seven separate changes,
     * not one atomic update. A null tooltips argument throws NullPointerException on the first
     * getter before anything is stored. A null field in the model removes that key, so its getter
     * returns "" afterwards.
     */
    public void saveFrom(Tooltips tooltips){
        setEnter_invoice_value(tooltips.getEnter_invoice_value());
        setPayment_afterloading(tooltips.getPayment_afterloading());
        setPayment_options(tooltips.getPayment_options());
        setBooking_cancel_policy(tooltips.getBooking_cancel_policy());
        setLr_pod(tooltips.getLr_pod());
        setHow_to_get_invoice(tooltips.getHow_to_get_invoice());
        setHow_to_track_booking(tooltips.getHow_to_track_booking());
    }
}
