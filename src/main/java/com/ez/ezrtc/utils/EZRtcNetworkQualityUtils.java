/*
 * Converts the meeting library's network quality enum to an int scale running from 0 (unknown) and
 * 1 (excellent) up to 6 (unavailable).
 */
package com.ez.ezrtc.utils;

import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;

public class EZRtcNetworkQualityUtils {
    public static int getQuality(ConstVideoMeeting.NetQuality netQuality) {
        switch (netQuality) {
            case BAV_NETWORK_QUALITY_UNKNOWN:
                return 0;
            case BAV_NETWORK_QUALITY_EXCELLENT:
                return 1;
            case BAV_NETWORK_QUALITY_GOOD:
                return 2;
            case BAV_NETWORK_QUALITY_POOR:
                return 3;
            case BAV_NETWORK_QUALITY_BAD:
                return 4;
            case BAV_NETWORK_QUALITY_VBAD:
                return 5;
            case BAV_NETWORK_QUALITY_UNAVAILABLE:
                return 6;
            default:
                // Any other constant falls back to its own library value, and a null argument
                // throws NullPointerException at the switch.
                return netQuality.getValue();
        }
    }
}
