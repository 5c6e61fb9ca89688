/*
 * Holds a call result as an int status, a message string and a status code string. Unlike the
 * neighbouring models, its fields have no initializers, so a new instance returns 0, null and
 * null, and the class is not Serializable.
 */
package com.cydatec.androidconsumer.api.models;

public class Result {

    private int rStatus;
    private String messages;
    private String status_code;

    public int getrStatus() {
        return rStatus;
    }

    public void setrStatus(int rStatus) {
        this.rStatus = rStatus;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }
}
