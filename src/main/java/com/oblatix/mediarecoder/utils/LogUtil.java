package com.oblatix.mediarecoder.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log output of the media recorder and video-talk classes. Every line also goes to the callback,
 * if one is set, so the meeting can hand it to its log receiver.
 */
public class LogUtil {

    public interface LogCallback {
        void onRcvLog(String logString);
    }

    private static volatile LogCallback sLogCallback;

    public static void setLogCallback(LogCallback callback) {
        sLogCallback = callback;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        dispatch("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        dispatch("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        dispatch("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        dispatch("E", tag, msg);
    }

    /**
     * Now as "yyyyMMdd_HHmmss", for file names.
     */
    public static String getCurrentDatetime() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    private static void dispatch(String level, String tag, String msg) {
        LogCallback callback = sLogCallback;
        if (callback != null) {
            callback.onRcvLog(level + "/" + tag + ": " + msg);
        }
    }
}
