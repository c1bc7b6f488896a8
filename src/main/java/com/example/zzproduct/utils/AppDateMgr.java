/*
 * Converts date strings between text formats. The private format parses with one pattern and
 * re-formats with another, returning the input unchanged when parsing fails. The parse methods
 * read yyyy-MM-dd HH:mm:ss, the today methods format the current time, and dateIsBefore compares
 * two strings directly.
 */
package com.example.zzproduct.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Desc 日期格式
 */
public class AppDateMgr {
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * Any exception, including a parse failure or a null date, returns date as given, so callers
     * receive the raw text rather than an error.
     */
    private static String format(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    public static String parseYmdhms(String date) {
        // Drops the seconds and uses dots, e.g. "yyyy-MM-dd HH:mm:ss" input becomes "yyyy.MM.dd
        // HH:mm".
        return format(date, YMDHMS, "yyyy.MM.dd HH:mm");
    }

    public static String parseYyyyMmDd(String date) {
        return format(date, YMDHMS, "yyyy-MM-dd");
    }

    public static String parseYyyyMmDd2(String date) {
        return format(date, YMDHMS, "yyyy.MM.dd");
    }

    public static String todayYyyyMmDd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String todayYyyyMmDd2() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date());
    }

    /**
     * date2 是否在 date1 之前 (yyyy-MM-dd)
     */
    public static boolean dateIsBefore(String date1, String date2) {
        // A plain string comparison, which orders dates correctly only when both use the same
        // zero-padded yyyy-MM-dd form. Equal dates give false.
        return date2.compareTo(date1) < 0;
    }
}
