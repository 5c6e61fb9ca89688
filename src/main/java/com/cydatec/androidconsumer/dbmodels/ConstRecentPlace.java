package com.cydatec.androidconsumer.dbmodels;

/**
 * Table and column names of the recent-places table.
 */
public class ConstRecentPlace {
    public static final String TABLE_NAME = "recent_places";

    public static final String ID = "id";
    public static final String PLACE_ID = "place_id";
    public static final String PRIMARY_TEXT = "primary_text";
    public static final String SECONDARY_TEXT = "secondary_text";
    public static final String FULL_TEXT = "full_text";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    // The autoincrement id keeps growing, so ordering by it puts the newest place first.
    public static final String STATEMENT_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + PLACE_ID + " TEXT, "
            + PRIMARY_TEXT + " TEXT, "
            + SECONDARY_TEXT + " TEXT, "
            + FULL_TEXT + " TEXT, "
            + LATITUDE + " TEXT, "
            + LONGITUDE + " TEXT)";
}
