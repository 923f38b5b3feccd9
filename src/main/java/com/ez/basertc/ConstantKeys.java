/*
 * Holds mutable default video settings for the big, small and share streams. resolutionSmall is
 * computed from resolutionBig only once, at class initialization, so later changes to
 * resolutionBig do not update it.
 */
package com.ez.basertc;

import com.ez.basertc.utils.EncoderParamUtils;

public class ConstantKeys {
    /**
     * Large stream default configuration
     * .可设置成任何传入分辨率
     */
    public static RTCConstant.ERTCVideoResolution resolutionBig = RTCConstant.ERTCVideoResolution.ERTCVideoResolution_640_480;
    public static int videoFpsBig = 25;

    /**
     * Small stream default configuration
     */
    public static RTCConstant.ERTCVideoEncParam resolutionSmall = EncoderParamUtils.getDefaultSmallVideoEncoderParam(resolutionBig);
    public static int videoFpsSmall = 15;

    /**
     * Share Flow Configuration
     */
    public static RTCConstant.ERTCVideoResolution resolutionShare = RTCConstant.ERTCVideoResolution.ERTCVideoResolution_1280_720;
    public static int videoFpsShare = 10;

}
