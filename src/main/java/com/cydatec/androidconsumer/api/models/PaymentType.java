/*
 * Holds one payment option as three Strings: an id, a title and a value. Each starts as "" and is
 * stored unchanged by its setter, and the Serializable type passes through Java serialization as a
 * unit.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

public class PaymentType implements Serializable {
    private String payment_type_id= "";
    private String payment_type_title= "";
    private String payment_type_value= "";

    public String getPayment_type_id() {
        return payment_type_id;
    }

    public void setPayment_type_id(String payment_type_id) {
        this.payment_type_id = payment_type_id;
    }

    public String getPayment_type_title() {
        return payment_type_title;
    }

    public void setPayment_type_title(String payment_type_title) {
        this.payment_type_title = payment_type_title;
    }

    public String getPayment_type_value() {
        return payment_type_value;
    }

    public void setPayment_type_value(String payment_type_value) {
        this.payment_type_value = payment_type_value;
    }
}
