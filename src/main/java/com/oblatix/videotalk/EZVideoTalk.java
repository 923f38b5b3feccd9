package com.oblatix.videotalk;

/**
 * Stand-in for the version query of the native video-talk library, which is not part of this
 * build: there is no library version to report, so the version is empty.
 */
public class EZVideoTalk {

    public static String getSdkVersionInfo() {
        return "";
    }
}
