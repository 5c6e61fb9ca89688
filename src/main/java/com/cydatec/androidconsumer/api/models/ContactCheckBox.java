/*
 * Pairs a contact's name and number, both "" by default, with a checked flag that starts false, so
 * a new entry is unchecked until setCheckbox(true) is called.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One phone contact with its checked state in the contact picker.
 */
public class ContactCheckBox implements Serializable {
    private String name = "";
    private String number = "";
    /**
     * A primitive boolean, so it can never be null.
     */
    private boolean checkbox;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }
}
