/*
 * Static readers of android.os.Build values; getOSName always returns a fixed name, the others
 * return what the build reports.
 */
package com.ez.dclog.utils;

import android.os.Build;

/**
 * Device facts put into the statistics records.
 */
public class SystemUtils {

    public static String getDevBrand() {
        return Build.BRAND;
    }

    public static String getDevModel() {
        return Build.MODEL;
    }

    public static String getOSName() {
        return "Android";
    }

    public static String getOSversion() {
        return Build.VERSION.RELEASE;
    }
}
