package com.ixvera.commoncore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing helpers.
 */
public class DateUtils {

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text.
     */
    public static Date YmdHmsToDate(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
    }

    /**
     * Milliseconds since the epoch.
     */
    public static long getTime(Date date) {
        return date.getTime();
    }
}
