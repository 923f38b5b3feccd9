package com.ez.ezrtc.model;

import android.os.Build;

import com.ez.baselib.utils.GsonUtils;

/**
 * The device description handed to the engine as its adaptation parameters (AEC and the like are
 * tuned per device), as JSON.
 */
public class EZRtcSystemInfo {

    public String brand = Build.BRAND;
    public String model = Build.MODEL;
    public String hardware = Build.HARDWARE;
    public int sdkInt = Build.VERSION.SDK_INT;

    public static String getInfo() {
        return GsonUtils.toJson(new EZRtcSystemInfo());
    }
}
