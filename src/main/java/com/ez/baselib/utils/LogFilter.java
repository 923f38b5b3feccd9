/*
 * Decides which log lines LogFileService drops: each predicate returns true for a line that must
 * not be written. tagFilter matches two fixed tag strings anywhere in the line, while rtcFilter
 * matches set message endings and substrings and also rejects null or empty input.
 */
package com.ez.baselib.utils;

/**
 * @function 日志过滤
 */
public class LogFilter {
    /******************************************************** 过滤日志TagXXX ************************************* ******************************************************/
    public static boolean tagFilter(String log){
        // Each tag is matched together with its trailing spaces and colon as they appear in the
        // line text, so the same tag with different padding does not match.
        if (log.contains("EzmSDK  :")) return true;
        if (log.contains("Glide   :")) return true;

        return false;
    }

    /******************************************************** 过滤RTC 回调日志 *********************************** ******************************************************/
    private static final String RTC_FILTER_LOG_0 = "Msg eventCode = 34";
    /**
     * These are matched with endsWith, so the codes 34 and 23 through 27 are filtered only when
     * the text closes the line.
     */
    private static final String RTC_FILTER_LOG_1 = "Msg eventCode = 23";
    private static final String RTC_FILTER_LOG_2 = "Msg eventCode = 24";
    private static final String RTC_FILTER_LOG_3 = "Msg eventCode = 25";
    private static final String RTC_FILTER_LOG_4 = "Msg eventCode = 26";
    private static final String RTC_FILTER_LOG_5 = "Msg eventCode = 27";

    public static boolean rtcFilter(String log){
        // Null or empty input counts as filtered, so such lines are never written.
        if (log == null || log.isEmpty()){
            return true;
        }

        //通用日志
        if (log.endsWith(RTC_FILTER_LOG_0) || log.endsWith(RTC_FILTER_LOG_1)
                || log.endsWith(RTC_FILTER_LOG_2) || log.endsWith(RTC_FILTER_LOG_3)
                || log.endsWith(RTC_FILTER_LOG_4) || log.endsWith(RTC_FILTER_LOG_5) ) {
            return true;
        }

        //RTC日志
        if (log.contains("MessageHandle eventType:0, EventCode:24")
                || log.contains("MessageHandle eventType:0, EventCode:25")
                || log.contains("MessageHandle eventType:0, EventCode:26")
                || log.contains("MessageHandle eventType:0, EventCode:27")) {
            return true;
        }
        // From here on the checks use contains, so the text may sit anywhere in the line.
        if (log.contains("<2249>,MessageHandle 0")) {
            return true;
        }
        if (log.contains("onMsg----msg type is:")) {
            return true;
        }
        if (log.contains("sMsgCallback eventType")) {
            return true;
        }
        if (log.contains("@C++: receive msg, type =")) {
            return true;
        }

        //BAV部分日志
        if (log.contains("(BAV-I)<UpdateKeepAlive>")) {
            return true;
        }
        if (log.contains("<2269>,BavSendNetQuality")) {
            return true;
        }
        if (log.contains("(BAV-I)<NetQualityReport>")) {
            return true;
        }

        // A line matching none of the patterns is kept.
        return false;

    }

}
