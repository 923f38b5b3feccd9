package com.belsano.callphone.util;

import android.util.Log;

/**
 * Debug logging of the calling module.
 */
public class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message == null ? "null" : message);
    }
}
