package com.oblatix.videotalk;

import com.oblatix.videotalk.jna.BavClientSpeedTestResult;

/**
 * Result of a network speed test.
 */
public interface EZSpeedTestCallBack {
    void onSpeedTestResult(BavClientSpeedTestResult result);
}
