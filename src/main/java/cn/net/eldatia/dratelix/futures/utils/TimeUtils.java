/*
 * Formats the current date and parses date text with SimpleDateFormat patterns, always with
 * Locale.CHINA, so month and day names don't follow the device language.
 */
package cn.net.eldatia.dratelix.futures.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text of a SimpleDateFormat pattern.
 */
public class TimeUtils {
    /** Today in the pattern, e.g. "yyyy-MM-dd". */
    public static String getTypeStrTimeYMD(String format) {
        // A new formatter on each call means no SimpleDateFormat state is shared between threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /** The time in millis of text in the pattern; 0 when it doesn't parse. */
    public static long getTimeStamp(String time, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            // Also gives 0 for a null time or format; text that parses is read in the device's
            // default time zone.
            return 0;
        }
    }
}
