package com.braberel.manager.ui.oblatix.activity;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory state of the camera screens: the verify code the user gave for each encrypted device
 * (by serial) for this run of the app, and the bitmap pool decoded pictures go back to.
 */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();

    private final Map<String, String> verifyCodes = new HashMap<>();

    private DataManager() {
    }

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getDeviceSerialVerifyCode(String deviceSerial) {
        return verifyCodes.get(deviceSerial);
    }

    public synchronized void setDeviceSerialVerifyCode(String deviceSerial, String verifyCode) {
        verifyCodes.put(deviceSerial, verifyCode);
    }

    public BitmapPool getBitmapPool(Context context) {
        return Glide.get(context).getBitmapPool();
    }
}
