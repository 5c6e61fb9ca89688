/*
 * Saves, lists and deletes recent places. Each call opens its own DbHelper, and DbParser converts
 * between table rows and RecentPlace objects.
 */
package com.cydatec.androidconsumer.dbmodels;

import android.content.Context;

import com.cydatec.androidconsumer.db.DbHelper;
import com.cydatec.androidconsumer.db.DbParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads and writes RecentPlace rows through DbHelper.
 */
public class RecentPlacesBll {

    /**
     * All stored places, newest first; null when there are none or the table is missing.
     */
    public static ArrayList<RecentPlace> getAllRecords(Context context) {
        DbHelper db = new DbHelper(context);
        ArrayList<HashMap<String, String>> rows = db.selectRecords("SELECT * FROM " + ConstRecentPlace.TABLE_NAME
                + " ORDER BY " + ConstRecentPlace.ID + " DESC", null);
        if (rows == null)
            return null;
        ArrayList<RecentPlace> places = new ArrayList<>();
        // A failed conversion ends the loop but keeps the places already converted, so the caller
        // can get a shorter list instead of an error.
        try {
            for (HashMap<String, String> row : rows) {
                places.add((RecentPlace) DbParser.generateObjectFromMap(row, RecentPlace.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return places;
    }

    public static void insertPlace(Context context, RecentPlace place) {
        DbHelper db = new DbHelper(context);
        // Conversion and insert errors are only printed, so the caller cannot tell whether the
        // place was saved.
        try {
            db.insertRecord(ConstRecentPlace.TABLE_NAME, null, DbParser.generateContentValuespFromObject(place, true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteRecordByPlaceId(Context context, String placeId) {
        DbHelper db = new DbHelper(context);
        // Removes every row with this place id, duplicates included. The ? placeholder binds
        // placeId as a value instead of pasting it into the SQL.
        db.deleteRecord(ConstRecentPlace.TABLE_NAME, ConstRecentPlace.PLACE_ID + "=?", new String[]{placeId});
    }
}
