/*
 * Carries one blog post as four text fields. Each field starts as "", so a getter whose setter was
 * never called returns an empty string, not null. Being Serializable, a Blog can be put into an
 * Intent or Bundle extra.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One blog post; url is opened in the web screen.
 */
public class Blog implements Serializable {
    private String post_title = "";
    private String post_date = "";
    private String image = "";
    private String url = "";

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
