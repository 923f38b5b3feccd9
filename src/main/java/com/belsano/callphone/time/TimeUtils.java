package com.belsano.callphone.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Length of a call recording from its begin and end times (epoch milliseconds, or text
 * "yyyy-MM-dd HH:mm:ss"); times that can't be read count as an empty span.
 */
public class TimeUtils {

    public static class TimeSpan {
        private final long minutes;
        private final long seconds;

        TimeSpan(long totalSeconds) {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
        }

        public long getMinutes() {
            return minutes;
        }

        public long getSeconds() {
            return seconds;
        }
    }

    public static TimeSpan between(String begin, String end) {
        long from = toMillis(begin);
        long to = toMillis(end);
        if (from < 0 || to < 0 || to < from) {
            return new TimeSpan(0);
        }
        return new TimeSpan((to - from) / 1000);
    }

    private static long toMillis(String time) {
        if (time == null || time.trim().isEmpty()) {
            return -1;
        }
        String text = time.trim();
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
