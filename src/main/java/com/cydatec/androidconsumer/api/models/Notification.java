/*
 * Represents one notification entry as a Serializable bean with a title, an image reference,
 * content and a date-time, all kept as Strings.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

public class Notification implements Serializable {
    private String notification_title = "";
    private String notification_image = "";
    private String notification_content = "";
    private String notification_datetime = "";

    /**
     * The only constructor requires all four values. The empty-string initializers run first and
     * are then overwritten, so passing null for any argument leaves that field null. The date-time
     * is stored as given text, with no format parsing here.
     */
    public Notification(String notification_title, String notification_image, String notification_content, String notification_datetime) {
        this.notification_title = notification_title;
        this.notification_image = notification_image;
        this.notification_content = notification_content;
        this.notification_datetime = notification_datetime;
    }

    public String getNotification_title() {
        return notification_title;
    }

    public void setNotification_title(String notification_title) {
        this.notification_title = notification_title;
    }

    public String getNotification_image() {
        return notification_image;
    }

    public void setNotification_image(String notification_image) {
        this.notification_image = notification_image;
    }

    public String getNotification_content() {
        return notification_content;
    }

    public void setNotification_content(String notification_content) {
        this.notification_content = notification_content;
    }

    public String getNotification_datetime() {
        return notification_datetime;
    }

    public void setNotification_datetime(String notification_datetime) {
        this.notification_datetime = notification_datetime;
    }
}
