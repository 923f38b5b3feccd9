/*
 * Receives a completed speed-test result, or an integer error code instead.
 */
package com.ez.basertc;

public interface RTCSpeedTestListener {
    void onSpeedTestResult(RTCConstant.SpeedTestResult result);
    // error information callback
    void onError(int errCode);
}
