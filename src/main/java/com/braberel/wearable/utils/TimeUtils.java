/*
 * Turns a timestamp in the yyyy-MM-dd HH:mm:ss pattern into a short relative-time label, parsing
 * it in the device's default time zone with one formatter per thread.
 */
package com.braberel.wearable.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    // SimpleDateFormat 非线程安全，每个线程使用独立实例
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };
    
    public static String getTimeAgo(String dateStr) {
        if (dateStr == null || dateStr.isEmpty()) {
            return "未知时间";
        }
        try {
            Date date = DATE_FORMAT.get().parse(dateStr);
            if (date == null) {
                return "未知时间";
            }

            long diff = System.currentTimeMillis() - date.getTime();
            if (diff < 0) {
                // Timestamps later than the current clock get an empty label.
                return "";
            }

            // Each unit is truncated from the one before and the first below its limit picks the
            // label: 5,400,000 ms gives 5400 s, 90 min and 1 h, so the result is 1小时前.
            long second = diff / 1000;
            long minute = second / 60;
            long hour = minute / 60;
            long day = hour / 24;

            if (second < 60) {
                return "刚刚";
            }
            if (minute < 60) {
                return minute + "分钟前";
            }
            if (hour < 24) {
                return hour + "小时前";
            }
            return day + "天前";
        } catch (ParseException e) {
            e.printStackTrace();
            return "未知时间";
        }
    }
}
