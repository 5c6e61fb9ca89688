/*
 * Holds one shipment item: its material, count, three dimensions with a unit, weight and goods
 * amount as text, plus a no_dimension flag. The flag is a primitive boolean that starts false and
 * is set on its own. Nothing here keeps it in step with the length, width and height strings. All
 * text fields default to "", and nothing is parsed or checked.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One item of a part-load shipment. Its field names are the keys of "item_details"; an empty
 * length means the item has no dimensions.
 */
public class ItemDetails implements Serializable {
    private String id = "";
    private String material = "";
    /**
     * The count as text. Parsing is left to callers, and the "" default fails Integer.parseInt.
     */
    private String no_of_item = "";
    private String length = "";
    private String width = "";
    private String height = "";
    private String unit = "";
    private String weight = "";
    /**
     * An amount as text with no currency applied.
     */
    private String goods_amount = "";
    /**
     * Defaults to false, so a new item reads as having dimensions until this is set to true.
     */
    private boolean no_dimension;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getNo_of_item() {
        return no_of_item;
    }

    public void setNo_of_item(String no_of_item) {
        this.no_of_item = no_of_item;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public boolean isNo_dimension() {
        return no_dimension;
    }

    public void setNo_dimension(boolean no_dimension) {
        this.no_dimension = no_dimension;
    }
}
