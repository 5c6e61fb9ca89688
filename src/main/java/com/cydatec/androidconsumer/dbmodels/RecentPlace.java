package com.cydatec.androidconsumer.dbmodels;

import com.cydatec.androidconsumer.db.FieldAnnotation;

import java.io.Serializable;

/**
 * A place chosen in SelectPlaceActivity, stored in the recent-places table. id is 0 until the row
 * comes from the database; latitude and longitude stay null when the detail lookup failed.
 */
public class RecentPlace implements Serializable {

    @FieldAnnotation(dbField = ConstRecentPlace.ID, isPrimaryKey = true)
    private int id;
    @FieldAnnotation(dbField = ConstRecentPlace.PLACE_ID)
    private String placeId;
    @FieldAnnotation(dbField = ConstRecentPlace.PRIMARY_TEXT)
    private String primaryText;
    @FieldAnnotation(dbField = ConstRecentPlace.SECONDARY_TEXT)
    private String secondaryText;
    @FieldAnnotation(dbField = ConstRecentPlace.FULL_TEXT)
    private String fullText;
    @FieldAnnotation(dbField = ConstRecentPlace.LATITUDE)
    private String latitude;
    @FieldAnnotation(dbField = ConstRecentPlace.LONGITUDE)
    private String longitude;

    /**
     * Needed by DbParser, which creates the object through newInstance.
     */
    public RecentPlace() {
    }

    public RecentPlace(String placeId, String primaryText, String secondaryText, String fullText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.fullText = fullText;
    }

    public int getId() {
        return id;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getFullText() {
        return fullText;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
