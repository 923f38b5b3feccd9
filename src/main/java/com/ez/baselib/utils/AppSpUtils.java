/*
 * Stores and reads connection settings (host, app id, token and an audio code type) as key/value
 * pairs through SPUtils. Every accessor first initialises SPUtils with the given context if no
 * instance exists yet, so any method may be the first call, and the context is not used once an
 * instance exists. Getters fall back to fixed defaults when nothing has been saved.
 */
package com.ez.baselib.utils;

import android.content.Context;

public class AppSpUtils {

    public static final int CLN_TYPE = 204;

    /**
     * Default host, returned by getHost when none is stored and written by saveHost in place of an
     * empty string.
     */
    private static final String apiUrlOpen = "https://open.ys7.com";
    private static String KEY_HOST_DEFAULT = "KEY_HOST_DEFAULT";
    private static String KEY_APP_ID_DEFAULT = "KEY_APP_ID_DEFAULT";
    private static String KEY_TOKEN_DEFAULT = "KEY_TOKEN_DEFAULT";
    private static String KEY_AUDIO_CODE_TYPE_DEFAULT = "KEY_AUDIO_CODE_TYPE_DEFAULT";

    public static String getHost(Context context){
        if(SPUtils.getInstance() == null){
            SPUtils.init(context);
        }
        return SPUtils.getInstance().getStringValue(KEY_HOST_DEFAULT, apiUrlOpen);
    }

    public static void saveHost(Context context, String host){
        if(SPUtils.getInstance() == null){
            SPUtils.init(context);
        }
        // An empty host is replaced by the default, so saving an empty string resets the host
        // rather than storing an empty value.
        SPUtils.getInstance().setStringValue(KEY_HOST_DEFAULT, host.isEmpty() ? apiUrlOpen : host);
    }

    public static String getAppId(Context context) {
        if(SPUtils.getInstance() == null){
            SPUtils.init(context);
        }
        // Returns an empty string when no app id has been saved; getToken behaves the same way.
        return SPUtils.getInstance().getStringValue(KEY_APP_ID_DEFAULT, "");
    }

    public static void setAppId(Context context, String appId) {
        if(SPUtils.getInstance() == null){
            SPUtils.init(context);
        }
        SPUtils.getInstance().setStringValue(KEY_APP_ID_DEFAULT, appId.isEmpty() ? "" : appId);
    }

    public static String getToken(Context context) {
        if(SPUtils.getInstance() == null){
            SPUtils.init(context);
        }
        return SPUtils.getInstance().getStringValue(KEY_TOKEN_DEFAULT, "");
    }

    public static void setToken(Context context, String token) {
        if(SPUtils.getInstance() == null){
            SPUtils.init(context);
        }
        SPUtils.getInstance().setStringValue(KEY_TOKEN_DEFAULT, token.isEmpty() ? "" : token);
    }


    public static int getAudioCodeType(Context context) {
        if(SPUtils.getInstance() == null){
            SPUtils.init(context);
        }
        // Without a saved value the audio code type reads as 1.
        return SPUtils.getInstance().getIntValue(KEY_AUDIO_CODE_TYPE_DEFAULT, 1);
    }

    public static void setAudioCodeType(Context context, int audioCodeType) {
        if(SPUtils.getInstance() == null){
            SPUtils.init(context);
        }
        SPUtils.getInstance().setIntValue(KEY_AUDIO_CODE_TYPE_DEFAULT, audioCodeType);
    }

}
