/*
 * Formats, parses and shifts calendar dates held as strings, mostly in the yyyy-MM-dd pattern of
 * the shared FORMATTER, with yyyy-MM-dd HH:mm:ss variants built per call. Period helpers take the
 * current time from Calendar.getInstance, move one field to a boundary and format the result.
 * Parse failures are caught and turned into a fallback value (empty string, null, 0 or the input
 * itself) instead of being thrown, so callers have to check for those values. Other helpers
 * compare calendars by date fields, compute an age from a birth date and render a millisecond span
 * as clock text.
 */
package com.braberel.manager.uitls;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 类：时间日期工具类
 */
public class DateUtils {


    /**
     * One SimpleDateFormat instance shared by most methods below; SimpleDateFormat keeps mutable
     * state and is not synchronized, so calls from several threads at once can interfere.
     */
    public static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    //时间格式
    public static final String format_time_1 = "yyyy-MM-dd";
    public static final String format_time_2 = "yyyy-MM-dd HH:mm";
    public static final String format_time_3 = "yyyy-MM-dd HH:mm:ss";

    /**
     * 描述：获取当前日期
     */
    public static String getNowDate() {
        return FORMATTER.format(new Date());
    }

    public static String getNowTime(String format) {
        // format is any SimpleDateFormat pattern; an invalid pattern throws
        // IllegalArgumentException, which is not caught here.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    public static String getNowDateTime() {
        return new SimpleDateFormat(format_time_3, Locale.CHINA).format(new Date());
    }

    /**
     * 描述：根据日期前后偏移天数，获取日期
     */
    public static String getBeforeAndAfterDate(String dateStr, int interval) {
        try {
            // dateStr must be yyyy-MM-dd; interval is in days and may be negative to go back.
            Date date = FORMATTER.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);//设置当前时间
            // Calendar.add carries over, so the last day of a month plus 2 lands on the 2nd of the
            // next month.
            calendar.add(Calendar.DATE, interval);//在当前时间上偏移interval天
            return FORMATTER.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returned only when dateStr cannot be parsed.
        return "";
    }

    /**
     * 描述：根据日期前后偏移天数，获取日期，基于当前日期
     */
    public static String getBeforeAndAfterDate(int interval) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, interval);
        return FORMATTER.format(calendar.getTime());
    }

    /**
     * 描述：获取本周的第一天
     */
    public static String getThisWeekOfFirstDate() {
        Calendar c = Calendar.getInstance();
        // With Monday as the first day, setting DAY_OF_WEEK resolves within the Monday-to-Sunday
        // week that contains today.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return FORMATTER.format(c.getTime());
    }


    /**
     * 描述：获取本周的最后一天
     */
    public static String getThisWeekOfLastDate() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // Because Monday starts the week, Sunday resolves to the end of the current week and not
        // to the Sunday before it.
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return FORMATTER.format(c.getTime());
    }

    /**
     * 描述：获取本月的第一天
     */
    public static String getThisMonthOfFirstDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        return FORMATTER.format(c.getTime());
    }

    /**
     * 描述：获取本月的最后一天
     */
    public static String getThisMonthOfLastDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return FORMATTER.format(c.getTime());
    }

    /**
     * 描述：获取本季度的第一天
     */
    public static String getThisQuarterOfFirstDate() {
        Calendar c = Calendar.getInstance();
        // Integer division maps the zero-based month to the start of its quarter: month 7 (August)
        // gives 7 / 3 * 3 = 6 (July).
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        return FORMATTER.format(c.getTime());
    }

    /**
     * 描述：获取本季度的最后一天
     */
    public static String getThisQuarterOfLastDate() {
        Calendar c = Calendar.getInstance();
        // The day is reset to 1 first, so a current day such as 31 cannot roll past a shorter
        // target month when the month changes.
        c.set(Calendar.DAY_OF_MONTH, 1);
        // (m / 3 + 1) * 3 - 1 gives the last month of the quarter: month 4 (May) gives (1 + 1) * 3
        // - 1 = 5 (June).
        c.set(Calendar.MONTH, (c.get(Calendar.MONTH) / 3 + 1) * 3 - 1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return FORMATTER.format(c.getTime());
    }

    /**
     * 描述：获取本年的最后一天
     */
    public static String getThisYearOfLastDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        // December always has 31 days, so a fixed day is enough.
        c.set(Calendar.DAY_OF_MONTH, 31);
        return FORMATTER.format(c.getTime());
    }

    /**
     * 描述：比较两个日期的大小
     */
    public static long isAfterDate(String srcDate, String destDate) {
        try {
            Date srcD = FORMATTER.parse(srcDate);
            Date descD = FORMATTER.parse(destDate);
            return srcD.getTime() - descD.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 描述：将日期格式字符转成日期
     */
    public static Date getDateFromString(String date) {
        try {
            return FORMATTER.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 描述：将日期格式字符转成日期
     */
    public static Date getDateTimeFromString(String date) {
        try {
            // Expects exactly yyyy-MM-dd HH:mm:ss and returns null if the text does not match.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 描述：将日期格式字符转成日期
     */
    public static Date getDateTimeFromString(String format, String date) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 描述：将时间戳格式字符转成日期格式字符
     */
    public static String getTimeMillisToDateString(String format, String timeMillis) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            // timeMillis is epoch milliseconds as decimal text; non-numeric text or a bad pattern
            // lands in the catch and the method returns null.
            calendar.setTimeInMillis(Long.parseLong(timeMillis));
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 描述：将字符转成Calendar实例
     */
    public static Calendar getCalendarFromString(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // On a parse failure getDateFromString returns null and setTime throws; that is
            // caught, so the returned calendar quietly keeps the current time.
            calendar.setTime(DateUtils.getDateFromString(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static String formatDate(int year, int month, int day) {
        // month is zero-based, as in Calendar.MONTH, hence month + 1: year y, month 0, day 5 gives
        // "y-01-05".
        return String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day);
    }

    public static String getDateFormat(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    public static String getDateTimeFormat(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(calendar.getTime());
    }

    public static String formatDateTimeValue(String dateTimeValue) {
        return formatDateTimeValue(dateTimeValue, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
    }

    public static String formatDateTimeValue(String dateTimeValue, SimpleDateFormat format) {
        try {
            // Input must be yyyy-MM-dd HH:mm:ss. Empty input gives "", and unparseable input is
            // returned unchanged by the catch.
            if (TextUtils.isEmpty(dateTimeValue))
                return "";
            return format.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTimeValue));
        } catch (ParseException e) {
            e.printStackTrace();
            return dateTimeValue;
        }
    }

    /**
     * Compares only year, month and day and ignores the time of day. It returns 1 when startTime
     * is on a later day, 2 (not -1) when it is on an earlier day, and 0 on the same day.
     */
    public static int compareCalendar(Calendar startTime, Calendar endTime) {
        if (startTime.get(Calendar.YEAR) > endTime.get(Calendar.YEAR)) {
            return 1;
        } else if (startTime.get(Calendar.YEAR) < endTime.get(Calendar.YEAR)) {
            return 2;
        }
        if (startTime.get(Calendar.MONTH) > endTime.get(Calendar.MONTH)) {
            return 1;
        } else if (startTime.get(Calendar.MONTH) < endTime.get(Calendar.MONTH)) {
            return 2;
        }
        if (startTime.get(Calendar.DAY_OF_MONTH) > endTime.get(Calendar.DAY_OF_MONTH)) {
            return 1;
        } else if (startTime.get(Calendar.DAY_OF_MONTH) < endTime.get(Calendar.DAY_OF_MONTH)) {
            return 2;
        }
        return 0;
    }

    public static String formatDateTime(String value, String originFormat, String targetFormat) {
        try {
            Date date = new SimpleDateFormat(originFormat, Locale.CHINA).parse(StringUtils.newString(value));
            return new SimpleDateFormat(targetFormat, Locale.CHINA).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returned when value does not match originFormat.
        return "";
    }

    public static String formatDateTime(String format, Date date) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 比较两个时间字符串时间大小,返回较早的一个时间字符串
     */
    public static String getMinDateString(String date1, String date2) {
        // Only the date part is compared. On a tie date2 is returned, the chosen input string is
        // returned as given, and the result is null if either string fails to parse.
        Date parsedDate1 = DateUtils.getDateFromString(StringUtils.newString(date1));
        Date parsedDate2 = DateUtils.getDateFromString(StringUtils.newString(date2));
        if (null == parsedDate1 || null == parsedDate2)
            return null;
        return parsedDate1.compareTo(parsedDate2) >= 0 ? date2 : date1;
    }

    /**
     * 通过出生日期计算一个人的年龄
     */
    public static int getAgeWithBirthday(Date birth) {
        // A null or future birth date gives 0.
        if (birth == null) return 0;
        Calendar now = Calendar.getInstance();
        if (now.getTime().before(birth)) {
            return 0;
        } else {
            int yearNow = now.get(Calendar.YEAR);
            int monthNow = now.get(Calendar.MONTH);
            int dayNow = now.get(Calendar.DAY_OF_MONTH);
            now.setTime(birth);
            int yearBirth = now.get(Calendar.YEAR);
            int monthBirth = now.get(Calendar.MONTH);
            int dayBirth = now.get(Calendar.DAY_OF_MONTH);

            int age = yearNow - yearBirth;
            // The year difference is reduced by one while this year's birthday has not yet passed:
            // with the same month, birth day 10 and today day 9, the age is one less than the year
            // difference.
            if (monthNow < monthBirth || (monthNow == monthBirth && dayNow < dayBirth)) {
                age--;
            }
            return age;
        }
    }


    /**
     * @param times1
     *         起始
     * @param times2
     *         结束
     * @return 查询时间跨度毫秒 为负数是说明时间跨度不正确
     */
    public static long getDateDifferTime(String times1, String times2) {
        Date date2 = null;
        Date date1 = null;
        long time1 = 0;
        long time2 = 0;
        // Both strings must be yyyy-MM-dd HH:mm:ss; the result is times2 minus times1, and 0 means
        // either equal times or a failed parse.
        date2 = DateUtils.getDateTimeFromString(times2);
        date1 = DateUtils.getDateTimeFromString(times1);
        if (date1 == null || date2 == null)
            return 0;

        time1 = date1.getTime();
        time2 = date2.getTime();
        return time2 - time1;
    }

    public static String formatMilliseconds(long milliseconds) {
        if (milliseconds < 0) {
            return "";
        }
        // Example: 3,725,000 ms gives 3725 s, so 1 h, 2 min and 5 s, printed as "1:02:05". 65,000
        // ms has no hours and prints as "01:05".
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }
}
