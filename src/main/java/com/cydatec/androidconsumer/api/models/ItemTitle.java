package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Group row of the expandable item lists; items holds the item of the group and has no default.
 */
public class ItemTitle implements Serializable {
    private String title = "";
    private ArrayList<ItemDetails> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ItemDetails> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemDetails> items) {
        this.items = items;
    }
}
