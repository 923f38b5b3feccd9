package com.braberel.manager.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept by file and key in the app's shared preferences (basic data, module
 * permissions).
 */
public class LmSharePrefManager {

    public static void put(String fileName, String key, String value) {
        getPreferences(fileName).edit().putString(key, value).apply();
    }

    /** The stored value, or "" when there is none. */
    public static String get(String fileName, String key) {
        return getPreferences(fileName).getString(key, "");
    }

    private static SharedPreferences getPreferences(String fileName) {
        return LMmanagerApplication.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
