package com.oblatix.videotalk;

/**
 * Stand-in for the process-wide settings of the native video-talk library (log printing, audio
 * routing, network change notices, numbered config switches). The library is not part of this
 * build, so the settings go nowhere.
 */
public class EZGlobalSDK {

    public static void setLogPrintEnable(boolean enable) {
    }

    public static void enableAudioRoute(boolean enable) {
    }

    public static void setBavConfig(int key, int value) {
    }

    public static void setNetworkChange(int state) {
    }
}
