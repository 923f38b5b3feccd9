package com.braberel.manager.uitls;

import android.util.Log;

/**
 * The app's log: tag is a text, or any object (an activity, a context) whose class name is used.
 */
public class LogUtil {

    public static void i(Object tag, String msg) {
        Log.i(tagOf(tag), String.valueOf(msg));
    }

    public static void e(Object tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            return "LogUtil";
        }
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }
}
