/*
 * Static wrappers over Android Log, one per level, that emit long messages in pieces of at most
 * 4000 characters. Each method logs the first 4000 characters and recurses on the rest, so the
 * pieces appear in order under the same tag.
 */
package com.alrora.cheesedroid;

import android.util.Log;

/**
 * Wraps Log, splitting messages longer than 4000 characters into several log calls.
 */
public class LogM {

    public static void e(String tag, String content){

        // A 9000-character message logs as 4000, 4000, then 1000 characters; content must not be
        // null, since length() is called on it.
        if (content.length() > 4000) {
            Log.e(tag,content.substring(0, 4000));
            // Each recursive call handles the next 4000-character chunk, adding one level of depth
            // per chunk.
            e(tag,content.substring(4000));
        } else {
            Log.e(tag,content);
        }
    }

    public static void wtf(String tag, String content){

        if (content.length() > 4000) {
            Log.wtf(tag,content.substring(0, 4000));
            wtf(tag,content.substring(4000));
        } else {
            Log.wtf(tag,content);
        }
    }

    public static void d(String tag, String content) {

        if (content.length() > 4000) {
            Log.d(tag,content.substring(0, 4000));
            d(tag,content.substring(4000));
        } else {
            Log.d(tag,content);
        }
    }

    public static void i(String tag, String content) {

        if (content.length() > 4000) {
            Log.i(tag,content.substring(0, 4000));
            i(tag,content.substring(4000));
        } else {
            Log.i(tag,content);
        }
    }

    public static void v(String tag, String content) {

        if (content.length() > 4000) {
            Log.v(tag,content.substring(0, 4000));
            v(tag,content.substring(4000));
        } else {
            Log.v(tag,content);
        }
    }

    public static void w(String tag, String content) {

        if (content.length() > 4000) {
            Log.w(tag,content.substring(0, 4000));
            w(tag,content.substring(4000));
        } else {
            Log.w(tag,content);
        }
    }

}
