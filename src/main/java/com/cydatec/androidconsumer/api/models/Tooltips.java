/*
 * Holds seven help texts, one per topic: enter_invoice_value, payment_afterloading,
 * payment_options, booking_cancel_policy, lr_pod, how_to_get_invoice and how_to_track_booking.
 * Each is a String starting as "", so a topic with no text set reads back empty rather than null,
 * and each setter stores its argument unchanged. Unlike Payment or PaymentType, this class is not
 * Serializable, so Java serialization of an instance fails.
 */
package com.cydatec.androidconsumer.api.models;

public class Tooltips {
    private String enter_invoice_value= "";
    private String payment_afterloading= "";
    private String payment_options= "";
    private String booking_cancel_policy= "";
    private String lr_pod= "";
    private String how_to_get_invoice= "";
    private String how_to_track_booking= "";

    public String getEnter_invoice_value() {
        return enter_invoice_value;
    }

    public void setEnter_invoice_value(String enter_invoice_value) {
        this.enter_invoice_value = enter_invoice_value;
    }

    public String getPayment_afterloading() {
        return payment_afterloading;
    }

    public void setPayment_afterloading(String payment_afterloading) {
        this.payment_afterloading = payment_afterloading;
    }

    public String getPayment_options() {
        return payment_options;
    }

    public void setPayment_options(String payment_options) {
        this.payment_options = payment_options;
    }

    public String getBooking_cancel_policy() {
        return booking_cancel_policy;
    }

    public void setBooking_cancel_policy(String booking_cancel_policy) {
        this.booking_cancel_policy = booking_cancel_policy;
    }

    public String getLr_pod() {
        return lr_pod;
    }

    public void setLr_pod(String lr_pod) {
        this.lr_pod = lr_pod;
    }

    public String getHow_to_get_invoice() {
        return how_to_get_invoice;
    }

    public void setHow_to_get_invoice(String how_to_get_invoice) {
        this.how_to_get_invoice = how_to_get_invoice;
    }

    public String getHow_to_track_booking() {
        return how_to_track_booking;
    }

    public void setHow_to_track_booking(String how_to_track_booking) {
        this.how_to_track_booking = how_to_track_booking;
    }
}
