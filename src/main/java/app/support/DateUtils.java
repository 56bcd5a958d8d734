/*
 * Formats times with SimpleDateFormat patterns held in decoded static strings. formatTimestamp
 * uses the short pattern for a timestamp in the current calendar year and the full pattern
 * otherwise. The today and yesterday helpers format with the full pattern and log the result.
 */
package app.support;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import codec.StringDecoder;

public class DateUtils {
    public static final String dateKey= StringDecoder.decode("", "");
    public static final String fullDateFormat= StringDecoder.decode("", "");
    public static final String shortDateFormat= StringDecoder.decode("", "");

    public static String formatTimestamp(long timestamp) {
        Calendar curCalendar = Calendar.getInstance();
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(timestamp);
        curCalendar.setTimeInMillis(System.currentTimeMillis());
        // Years are compared in the default time zone from Calendar.getInstance, so a timestamp
        // from the last day of last year gets the full pattern even if it is only hours old.
        if (targetCalendar.get(Calendar.YEAR) == curCalendar.get(Calendar.YEAR)) {
            return new SimpleDateFormat(shortDateFormat, Locale.getDefault()).format(timestamp);
        } else {
            return new SimpleDateFormat(fullDateFormat, Locale.getDefault()).format(timestamp);
        }

    }

    public static String getTodayDate() {
        long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp);
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(fullDateFormat, Locale.getDefault());
        String curDate = sdf.format(date);
        LogUtils.logWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + curDate);
        return curDate;
    }

    public static String getYesterdayDate() {
        // 24 * 60 * 60 * 1000 is 86,400,000, which fits in an int; the result is a fixed span back
        // from now, not a calendar-day step.
        long millis = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(fullDateFormat, Locale.getDefault());
        String yesterdayDate = sdf.format(date);
        LogUtils.logWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yesterdayDate);
        return yesterdayDate;
    }
}
