package com.oblatix.videotalk;

import android.view.Surface;

/**
 * Stand-in for the JNI part of the native video-talk library (windows, subscriptions, mute,
 * custom messages and local media input on a meeting handle). The library is not part of this build, so every call
 * reports failure (-1) and changes nothing.
 */
class NativeAPI {

    private static final int FAILED = -1;

    static int setDisplay(long handle, Surface surface, int clientId, int streamState) {
        return FAILED;
    }

    static int setDisplayEx(long handle, Surface surface, int clientId, int subIndex) {
        return FAILED;
    }

    static int subScribe(long handle, int clientId, int streamType, int subscribe) {
        return FAILED;
    }

    static int subScribeAudio(long handle, int clientId, int subscribe) {
        return FAILED;
    }

    static int syncMuteStat(long handle, boolean mute) {
        return FAILED;
    }

    static int sendCustomMsg(long handle, byte[] msg, int length) {
        return FAILED;
    }

    /**
     * One encoded frame of a local stream (streamType as given to MediaProcessor).
     */
    static int inputData(long handle, int streamType, byte[] data, int length, long ptsUs) {
        return FAILED;
    }
}
