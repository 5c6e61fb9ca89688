/*
 * Holds one wallet transaction as six text fields with plain getters and setters and no logic.
 * Every field starts as "", and because it is Serializable, a row can travel in a Bundle.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One wallet transaction from "transaction"; date is dd-MM-yyyy and time hh:mm:ss text.
 */
public class Wallet implements Serializable {
    private String transaction_id = "";
    private String transaction_type = "";
    private String transaction_event = "";
    /**
     * amount is text, so totals need parsing first, and "" throws NumberFormatException.
     */
    private String amount = "";
    /**
     * date and time are separate strings. Comparing dates as text orders them by day first, so
     * "05-01-2020" sorts before "10-12-2019"; a date order needs parsing.
     */
    private String date = "";
    private String time = "";

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getTransaction_event() {
        return transaction_event;
    }

    public void setTransaction_event(String transaction_event) {
        this.transaction_event = transaction_event;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
