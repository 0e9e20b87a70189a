/*
 * Formats a timestamp string as a calendar date with no time of day. A 10-digit value is read as
 * seconds and padded to milliseconds. Other values are taken as milliseconds.
 */
package com.pritetor.decxsm.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Timestamp {
    /**
     * 时间搓转换时间
     */
    public static String getDateToString(String time) {
        String DATA_FORMAT_1 = "yyyy-MM-dd";
        if(time.length()==10){
            time=time+"000";
        }
        Long timeL = Long.valueOf(time);
        // Every call replaces the shared static formatter with a new one.
        sf = new SimpleDateFormat(DATA_FORMAT_1);
        Date d = new Date(timeL);
        return sf.format(d);
    }
    private static SimpleDateFormat sf = null;
}
