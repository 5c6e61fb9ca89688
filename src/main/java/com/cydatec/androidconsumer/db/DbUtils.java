/*
 * Reads the stored database level from preferences. Only when that level is 1 does it run
 * DbHelper's level 1 upgrade and store 2, so later calls do nothing.
 */
package com.cydatec.androidconsumer.db;

import android.content.Context;

import com.cydatec.androidconsumer.prefs.AppPref;

public class DbUtils {
    public static void systemUpgrade(Context context) {
        AppPref pref = new AppPref(context);
        int systemLevel = Integer.parseInt(pref.getDbLevel());

        switch (systemLevel) {
            case 1:
                DbHelper db = new DbHelper(context);
                db.upgrade(systemLevel);
                pref.setDbLevel(String.valueOf(systemLevel + 1));
                break;
        }
    }
}
