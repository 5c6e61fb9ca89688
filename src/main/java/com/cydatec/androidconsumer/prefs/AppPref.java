/*
 * Reads and writes app-wide settings in the "application_level" preferences file through
 * PrefUtils: login state, FCM token, a server-registration flag, two version codes, a DB level and
 * two promo strings. Every value is kept as text, so booleans and ints are turned into strings on
 * write and parsed back on read. Nothing is cached in the object, so each call sees the latest
 * stored value.
 */
package com.cydatec.androidconsumer.prefs;

import android.content.Context;

import static com.cydatec.androidconsumer.prefs.PrefConst.FILE_APPLICATION_LEVEL;
import static com.cydatec.androidconsumer.prefs.PrefConst.KEYS;

public class AppPref {
    int savedVersionCode;
    int dbLevel;
    boolean isLoggedIn;
    String fcmToken;
    boolean isDeviceRegisteredOnServer;
    int registeredVersionCode;
    private Context mContext;
    private String fullloadPromo = "";
    private String partloadPromo = "";

    public AppPref(Context context) {
        mContext = context;
    }

    /**
     * Returned as text and never parsed; an absent key yields "1", and whatever string setDbLevel
     * stored, numeric or not, comes back unchanged.
     */
    public String getDbLevel() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.DB_LEVEL, "1");
    }

    public void setDbLevel(String dbLevel) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.DB_LEVEL, dbLevel);
    }

    public String getFcmToken() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FCM_TOKEN, "");
    }

    public void setFcmToken(String fcmToken) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FCM_TOKEN, fcmToken);
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case, so an absent key (default
     * "false") or any other stored text reads as false.
     */
    public boolean isDeviceRegisteredOnServer() {
        return Boolean.parseBoolean(PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.IS_DEVICE_REGISTERED_ON_SERVER, "false"));
    }

    public void setDeviceRegisteredOnServer(boolean isDeviceRegisteredOnServer) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.IS_DEVICE_REGISTERED_ON_SERVER, String.valueOf(isDeviceRegisteredOnServer));
    }

    /**
     * Defaults to 0 when never set, while getSavedVersionCode defaults to 1, so a fresh install
     * reads 0 here and 1 there. Integer.parseInt throws NumberFormatException on non-numeric text;
     * the setter writes String.valueOf, e.g. 42 is stored as "42" and read back as 42.
     */
    public int getRegisteredVersionCode() {
        return Integer.parseInt(PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.REGISTERED_APP_VERSION_CODE, "0"));
    }

    public void setRegisteredVersionCode(int registeredVersionCode) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.REGISTERED_APP_VERSION_CODE, String.valueOf(registeredVersionCode));
    }

    public boolean isLoggedIn() {
        return Boolean.parseBoolean(PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.IS_LOGGED_IN, "false"));
    }

    /**
     * apply() updates the in-memory preferences at once, so isLoggedIn() called right after
     * already returns the new value.
     */
    public void setLoggedIn(boolean loggedIn) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.IS_LOGGED_IN, String.valueOf(loggedIn));
    }

    public int getSavedVersionCode() {
        return Integer.parseInt(PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.SAVED_VERSION_CODE, "1"));

    }

    public void setSavedVersionCode(int savedVersionCode) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.SAVED_VERSION_CODE, String.valueOf(savedVersionCode));
    }
    /**
     * Both promo strings default to "" when unset, and a null passed to a setter removes the key,
     * so the getter falls back to "".
     */
    public String getFullloadPromo() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FULLLOAD, "");
    }

    public void setFullloadPromo(String fullLoad) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.FULLLOAD, fullLoad);
    }
    public String getPartloadPromo() {
        return PrefUtils.getSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.PARTLOAD, "");
    }

    public void setPartloadPromo(String partLoad) {
        PrefUtils.setSharedPref(mContext, FILE_APPLICATION_LEVEL, KEYS.APPLICATION_LEVEL.PARTLOAD, partLoad);
    }

}
