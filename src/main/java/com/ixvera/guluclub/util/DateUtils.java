package com.ixvera.guluclub.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of this app.
 */
public class DateUtils {

    /**
     * A date as "yyyy-MM-dd".
     */
    public static String dateToStrLong(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * A date as "yyyy-MM-dd HH:mm".
     */
    public static String dateToStrLong2(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static Date getNowDate() {
        return new Date();
    }

    /**
     * The current time in ms, as text.
     */
    public static String systemData() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Ms since the epoch of a "yyyy-MM-dd HH:mm:ss" text; 0 when it can't be read.
     */
    public static Long StringToLong(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }
}
