/*
 * Holds one offer as four text fields: title, content, image address and creation time, each ""
 * until set. Nothing here fetches the image or formats the time. When no image was set, callers
 * see an empty offer_image_url.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One offer from the "offer" array; created_at is shown as received.
 */
public class Offer implements Serializable {
    private String offer_title = "";
    private String offer_content = "";
    private String offer_image_url = "";
    private String created_at = "";

    public String getOffer_title() {
        return offer_title;
    }

    public void setOffer_title(String offer_title) {
        this.offer_title = offer_title;
    }

    public String getOffer_content() {
        return offer_content;
    }

    public void setOffer_content(String offer_content) {
        this.offer_content = offer_content;
    }

    public String getOffer_image_url() {
        return offer_image_url;
    }

    public void setOffer_image_url(String offer_image_url) {
        this.offer_image_url = offer_image_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
