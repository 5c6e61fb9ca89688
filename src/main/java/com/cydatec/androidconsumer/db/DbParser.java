/*
 * Converts between plain objects and string maps by reflection. It reads only fields declared
 * directly on the class that carry FieldAnnotation, and uses the annotation's dbField value as the
 * key. One method turns an object into a HashMap, one builds a new object from such a map, and one
 * builds ContentValues that leave out the primary key field on inserts. Every value is stored as
 * its String.valueOf text.
 */
package com.cydatec.androidconsumer.db;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.util.HashMap;

public class DbParser {
    static String tag = "DbParser";

    public static HashMap<String, String> generateMapFromObject(Object dbObj) throws Exception {
        // getDeclaredFields skips inherited fields, so annotated fields in a superclass are not
        // read.
        Field fields[] = dbObj.getClass().getDeclaredFields();
        HashMap<String, String> dataMap = new HashMap<String, String>();
        for (Field f : fields) {
            f.setAccessible(true);
            if (f.isAnnotationPresent(FieldAnnotation.class)) {
                Object value = f.get(dbObj);
                // A field holding null is left out, so the map has no key for it rather than a
                // null entry.
                if (value != null) {
                    String key = f.getAnnotation(FieldAnnotation.class).dbField();
                    dataMap.put(key, String.valueOf(f.get(dbObj)));
                }
            }
        }
        return dataMap;
    }

    public static Object generateObjectFromMap(HashMap<String, String> dataMap, Class cls) throws Exception {
        Object dbObj;
        try {
            // cls needs an accessible no-argument constructor; otherwise the stack trace is
            // printed and null is returned.
            dbObj = cls.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        }
        for (Field f : cls.getDeclaredFields()) {
            f.setAccessible(true);
            if (f.isAnnotationPresent(FieldAnnotation.class)) {
                String key = f.getAnnotation(FieldAnnotation.class).dbField();
                String value = dataMap.get(key);
                // Only int fields are parsed from text, so a missing or non-numeric value for one
                // throws NumberFormatException; every other annotated field receives the String as
                // is.
                if (f.getType() == int.class) {
                    f.set(dbObj, Integer.parseInt(value));
                } else {
                    f.set(dbObj, value);
                }
            }
        }
        return dbObj;
    }

    public static ContentValues generateContentValuespFromObject(Object dbObj, boolean isForInsert) throws Exception {
        Field fields[] = dbObj.getClass().getDeclaredFields();
        ContentValues dataMap = new ContentValues();

        for (Field f : fields) {
            f.setAccessible(true);
            if (f.isAnnotationPresent(FieldAnnotation.class)) {
                Object value = f.get(dbObj);
                if (value != null) {
                    boolean isPrimaryKey = f.getAnnotation(FieldAnnotation.class).isPrimaryKey();
                    String key = f.getAnnotation(FieldAnnotation.class).dbField();
                    // The primary key is skipped only for inserts: an annotated id of 5 is dropped
                    // when isForInsert is true and kept as "5" when it is false.
                    if (!isForInsert || !isPrimaryKey)
                        dataMap.put(key, String.valueOf(f.get(dbObj)));
                }
            }
        }
        return dataMap;
    }
}
