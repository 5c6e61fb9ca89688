/*
 * Wraps SharedPreferences access by file name in MODE_PRIVATE; every write goes through apply(),
 * which updates memory at once and saves to disk in the background.
 */
package com.cydatec.androidconsumer.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
    public static void removeSharedPref(Context context, String file, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();
    }

    static String getSharedPref(Context context, String file, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    static void setSharedPref(Context context, String file, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Removes every key in the file, so for the application file this erases AppPref, ReferralPref
     * and TooltipPref values together.
     */
    public static void clearSharedPrefFile(Context context, String file) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }
}
