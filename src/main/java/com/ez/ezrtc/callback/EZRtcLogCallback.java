package com.ez.ezrtc.callback;

/**
 * Single-method sink for engine log text, usable as a lambda.
 */
public interface EZRtcLogCallback {

    /**
     * 接收日志
     * @param log   日志
     */
    void onRecvLog(String log);
}
