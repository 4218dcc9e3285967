/*
 * Formats the current moment in the device's default time zone as year-month-day with 24-hour time
 * to the second.
 */
package com.daldetix.http;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTimeUtils {
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
