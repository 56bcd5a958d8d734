/*
 * Formatting helpers for display text: joining values, formatting dates and relative times,
 * shortening large counts and formatting numbers. formatRelativeTime parses a date string,
 * measures its distance from now, and returns either a phrase from the Context's resources or the
 * date in a fixed pattern. formatCount picks a thousands or a millions pattern, then a whole or a
 * fractional form. Patterns and fallback results come from StringDecoder.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cymelix.kika.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import codec.StringDecoder;

public class TextFormatUtils {
    public static String concatenate(Object... parts) {
        String joined = "";
        for (Object item : parts) {
            // String concatenation turns a null part into "null"; every part gets the same prefix.
            joined += StringDecoder.decode("", "") + item;
        }
        // replaceFirst treats its first argument as a regular expression and removes only the
        // first match.
        joined = joined.replaceFirst(StringDecoder.decode("", ""), "");
        return joined;
    }

    public static String formatDate(long milliseconds, String pattern) {
        Date date = new Date(milliseconds);
        // Uses the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatRelativeTime(String dateText, String dateFormat, Context context) {
        DateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar currentCalendar = Calendar.getInstance();
        try {
            Date date = formatter.parse(dateText);
            long currentTimeMillis = currentCalendar.getTimeInMillis();
            currentCalendar.setTime(date);
            // abs makes a future date read like a past one at the same distance, and the integer
            // divisions truncate, so 119 s counts as 1 minute.
            long seconds = Math.abs((currentTimeMillis - date.getTime()) / 1000);
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            // The branch depends on the hour of the parsed time, not on the distance: a time at
            // 00:30 or 12:45 takes this branch and returns the day-based text even if it was one
            // minute ago.
            if (currentCalendar.get(Calendar.HOUR) == 0) {
                // Vagyis a 12 óra, az éjfél és a dél azonos
                if (days == 0) {
                    return context.getResources().getString(R.string.today);
                } else {
                    // Reaching here means days is 1, that is, between 24 and 47 hours ago.
                    if (days < 2) {
                        return context.getResources().getString(R.string.yesterday);
                    } else {
                        SimpleDateFormat dateformat3 = new SimpleDateFormat(StringDecoder.decode("", ""));
                        return dateformat3.format(date);
                    }
                }
            } else {
                if (seconds < 60) {
                    // Eltérés kisebb mint 1 perc
                    return seconds + " " + context.getResources().getString(R.string.ago_2);
                } else if (minutes < 60) {
                    // Eltérés kisebb mint 1 óra
                    return minutes + " " + context.getResources().getString(R.string.minutes_ago);
                } else if (hours < 24) {
                    // Eltérés kisebb mint 24 óra
                    return hours + " " + context.getResources().getString(R.string.hours_ago);
                } else {
                    // For example, 30 hours gives hours = 30 and days = 1, so the result is
                    // yesterday.
                    if (days < 2) { // Eltérés kisebb mint 48 óra
                        return context.getResources().getString(R.string.yesterday);
                    } else {
                        SimpleDateFormat dateformat2 = new SimpleDateFormat(StringDecoder.decode("", ""));
                        return dateformat2.format(date);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable date yields an empty string.
            return "";
        }
    }

    @SuppressLint("DefaultLocale")
    public static String formatCount(long count) {
        // Zero and negative counts share one result.
        if (count <= 0) {
            return StringDecoder.decode("", "");
        }
        // A float holds integers exactly only up to 16,777,216, so larger counts may be rounded
        // before dividing.
        float num = count;
        if (num < 1000) {
            // Uses the original long, so counts below 1000 are printed exactly.
            return "" + count;
        } else {
            double millionCount = num / 1000000;
            if (millionCount < 1) {
                double thousandCount = num / 1000;
                BigDecimal bd = new BigDecimal(thousandCount);
                // Rounds half-up to a whole number and compares it with the unrounded value to
                // test for an exact result: 2000 gives 2.0, which is equal, so the whole pattern
                // is used; 2500 gives 2.5 against 3, so the fractional pattern is used.
                bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
                if (bd.floatValue() == thousandCount) {
                    Integer wholeCount = new Double(thousandCount).intValue();
                    return String.format(StringDecoder.decode("", ""), wholeCount);
                }
                return String.format(StringDecoder.decode("", ""), thousandCount);
            } else {
                BigDecimal bd = new BigDecimal(millionCount);
                bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
                // Same test for millions: 3,000,000 uses the whole pattern, while 1,500,000 uses
                // the fractional one.
                if (bd.floatValue() == millionCount) {
                    Integer wholeCount = new Double(millionCount).intValue();
                    return String.format(StringDecoder.decode("", ""), wholeCount);
                }
                return String.format(StringDecoder.decode("", ""), millionCount);
            }
        }
    }

    public static String formatNumber(int number) {
        try {
            // An invalid pattern throws IllegalArgumentException here; it is logged, and a fixed
            // fallback string is returned.
            DecimalFormat formatter = new DecimalFormat(StringDecoder.decode("", ""));
            return formatter.format(number);
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
            return StringDecoder.decode("", "");
        }
    }

}
