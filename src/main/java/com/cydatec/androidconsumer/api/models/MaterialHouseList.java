/*
 * Holds one household material as an id, a name and a volume weight, all text defaulting to "".
 * vol_weight must be parsed before any weight arithmetic, and its "" default fails
 * Double.parseDouble.
 */
package com.cydatec.androidconsumer.api.models;

import java.io.Serializable;

/**
 * One household material from "material_list_house_hold"; vol_weight is the volume weight as
 * text.
 */
public class MaterialHouseList implements Serializable {
    private String id = "";
    private String name = "";
    private String vol_weight = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVol_weight() {
        return vol_weight;
    }

    public void setVol_weight(String vol_weight) {
        this.vol_weight = vol_weight;
    }
}
