/*
 * Static date helpers: parse a string with a pattern, move a date one calendar day forward, and
 * split the gap between two dates into days, hours, minutes and seconds.
 */
package com.example.zzproduct.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Desc 日期工具
 */
public class DateUtil {

    public static Date getDate(String date, String pattern) {
        try {
            // Parsing uses the China locale. Text that does not match the pattern yields the
            // current time instead of an error.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * 加一天
     */
    public static Date addDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_MONTH carries over month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 时间差 {天, 时, 分, 秒}; 已过则全为0
     */
    public static Long[] getDateDiff(Date end, Date start) {
        // Example: an end 90061000 ms after the start gives 90061 s, which splits into {1, 1, 1,
        // 1}.
        long diff = Math.max(0, (end.getTime() - start.getTime()) / 1000);
        return new Long[]{diff / 86400, diff % 86400 / 3600, diff % 3600 / 60, diff % 60};
    }
}
