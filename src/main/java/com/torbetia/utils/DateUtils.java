package com.torbetia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting with SimpleDateFormat patterns (Locale.ENGLISH).
 * <p>
 * A 'Y' in a pattern ("YYYY-MM-dd") is taken as the year ('y'), as in Joda-Time.
 * When parsing, runs of whitespace count as one space: the server pads dates like
 * "May  4 2020 10:00AM" and callers collapse the spaces in the value but not always in the pattern.
 * Input that does not parse gives null (parse methods) or "" (format methods), never an exception.
 */
public class DateUtils {

    private DateUtils() {
    }

    private static SimpleDateFormat formatter(String pattern) {
        // A new SimpleDateFormat for every call, because one instance must not be shared between
        // threads. Every 'Y' is replaced, including any inside quoted text.
        return new SimpleDateFormat(pattern.replace('Y', 'y'), Locale.ENGLISH);
    }

    /** Parses date with pattern; null if date is null or does not parse. */
    public static Date parseDate(String pattern, String date) {
        if (date == null) {
            return null;
        }
        try {
            // Whitespace runs become one space in both pattern and value, and the value is also
            // trimmed. For example, "MMM d yyyy  h:mma" and "May  4 2020 10:00AM" both become
            // single-spaced. parse() ignores trailing text and is lenient: "2020-13-01" with
            // "yyyy-MM-dd" gives January 2021.
            return formatter(pattern.replaceAll("\\s+", " ")).parse(date.replaceAll("\\s+", " ").trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * parse, parseDateString and parseDateTime are the same as parseDate.
     */
    public static Date parse(String pattern, String date) {
        return parseDate(pattern, date);
    }

    public static Date parseDateString(String pattern, String date) {
        return parseDate(pattern, date);
    }

    public static Date parseDateTime(String pattern, String date) {
        return parseDate(pattern, date);
    }

    /** Milliseconds of the parsed date (of 1 Jan 1970 for a time-only pattern); 0 if it does not parse. */
    public static long parseToMillis(String pattern, String date) {
        Date parsed = parseDate(pattern, date);
        // 0 also stands for a date falling exactly on the epoch.
        return parsed != null ? parsed.getTime() : 0;
    }

    /** Formats date with pattern; "" if date is null. */
    public static String formatDate(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        // Formats in the device's default time zone, which is also the zone parseDate reads in.
        return formatter(pattern).format(date);
    }

    public static String formatDate(String pattern, long millis) {
        return formatDate(pattern, new Date(millis));
    }

    /** Re-formats date from inputPattern to outputPattern; "" if it does not parse. */
    public static String formatDate(String inputPattern, String date, String outputPattern) {
        // Only the input pattern gets the whitespace collapse; the output pattern is used as
        // given.
        return formatDate(outputPattern, parseDate(inputPattern, date));
    }

    /**
     * The methods from here to formatToday are the same as formatDate.
     */
    public static String format(String pattern, Date date) {
        return formatDate(pattern, date);
    }

    public static String format(String inputPattern, String date, String outputPattern) {
        return formatDate(inputPattern, date, outputPattern);
    }

    public static String formatDateTime(String pattern, long millis) {
        return formatDate(pattern, millis);
    }

    public static String formatDateTime(String inputPattern, String date, String outputPattern) {
        return formatDate(inputPattern, date, outputPattern);
    }

    public static String formatMillis(String pattern, long millis) {
        return formatDate(pattern, millis);
    }

    public static String changeFormat(String inputPattern, String date, String outputPattern) {
        return formatDate(inputPattern, date, outputPattern);
    }

    public static String convertDate(String inputPattern, String date, String outputPattern) {
        return formatDate(inputPattern, date, outputPattern);
    }

    public static String convertDateFormat(String inputPattern, String date, String outputPattern) {
        return formatDate(inputPattern, date, outputPattern);
    }

    public static String convertDateTime(String inputPattern, String date, String outputPattern) {
        return formatDate(inputPattern, date, outputPattern);
    }

    public static String reformatDate(String inputPattern, String date, String outputPattern) {
        return formatDate(inputPattern, date, outputPattern);
    }

    public static String reformatDateText(String inputPattern, String date, String outputPattern) {
        return formatDate(inputPattern, date, outputPattern);
    }

    public static String reformatDateTime(String inputPattern, String date, String outputPattern) {
        return formatDate(inputPattern, date, outputPattern);
    }

    /** Today (now) formatted with pattern. */
    public static String formatToday(String pattern) {
        return formatDate(pattern, new Date());
    }

    /**
     * getCurrentDate and getFormattedDate are the same as formatToday.
     */
    public static String getCurrentDate(String pattern) {
        return formatToday(pattern);
    }

    public static String getFormattedDate(String pattern) {
        return formatToday(pattern);
    }
}
