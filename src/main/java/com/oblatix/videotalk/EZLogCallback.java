package com.oblatix.videotalk;

/**
 * Receives the SDK's log lines: level 0 from the Java side, 1 from the native library.
 */
public interface EZLogCallback {
    void onRcvLog(int logLevel, String log);
}
