package com.cydatec.androidconsumer.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Reformats a date string, e.g. ("2020-01-05 14:30", "yyyy-MM-dd HH:mm", "hh:mm a, dd-MMM-yyyy")
     * gives "02:30 PM, 05-Jan-2020". The English locale keeps month names and AM/PM the same on every
     * device. A value that does not match inPattern is returned unchanged.
     */
    public static String parseDateTime(String value, String inPattern, String outPattern) {
        try {
            Date date = new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return value;
        }
    }
}
