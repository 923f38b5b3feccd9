/*
 * Stand-in for the EZVIZ open SDK: there is no EZVIZ cloud or video engine here. initLib accepts a
 * non-empty app key and getInstance keeps the access token it is given, but no video plays
 * through it and decryptData cannot decrypt an EZVIZ-encrypted picture (it returns null, which
 * callers take as a wrong verify code).
 */
package com.videogo.openapi;

import android.app.Application;
import android.text.TextUtils;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private volatile String accessToken;

    private EZOpenSDK() {
    }

    public static boolean initLib(Application application, String appKey) {
        return application != null && !TextUtils.isEmpty(appKey);
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public byte[] decryptData(byte[] data, String password, int cryptType) {
        return null;
    }
}
