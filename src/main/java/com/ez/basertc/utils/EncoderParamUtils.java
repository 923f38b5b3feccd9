/*
 * Picks encoder settings for the small stream from the big stream's resolution. The listed square
 * values map to 120_120, the listed 4:3 values to 160_120, and every other value to 160_90. Frame
 * rate comes from a shared constant, and bitrate comes from the chosen resolution.
 */
package com.ez.basertc.utils;

import com.ez.basertc.ConstantKeys;
import com.ez.basertc.RTCConstant;

public class EncoderParamUtils {

    //根据大流分辨率选择小流分辨率
    public static RTCConstant.ERTCVideoEncParam getDefaultSmallVideoEncoderParam(RTCConstant.ERTCVideoResolution bigVideoResolution) {
        RTCConstant.ERTCVideoEncParam param = new RTCConstant.ERTCVideoEncParam();
        switch (bigVideoResolution) {
            case ERTCVideoResolution_120_120:
            case ERTCVideoResolution_270_270:
            case ERTCVideoResolution_160_160:
            case ERTCVideoResolution_480_480:
                param.videoResolution = RTCConstant.ERTCVideoResolution.ERTCVideoResolution_120_120;
                break;

            case ERTCVideoResolution_160_120:
            case ERTCVideoResolution_240_180:
            case ERTCVideoResolution_280_210:
            case ERTCVideoResolution_320_240:
            case ERTCVideoResolution_400_300:
            case ERTCVideoResolution_480_360:
            case ERTCVideoResolution_640_480:
            case ERTCVideoResolution_960_720:
                param.videoResolution = RTCConstant.ERTCVideoResolution.ERTCVideoResolution_160_120;
                break;

            // Any resolution not listed above, including all wide ones, gets 160_90.
            default:
                param.videoResolution = RTCConstant.ERTCVideoResolution.ERTCVideoResolution_160_90;
                break;
        }
        param.videoFps = ConstantKeys.videoFpsSmall;
        // Read after the switch so the bitrate matches the chosen resolution; for example, a
        // 640_480 big stream yields 160_120 with that value's recommended bitrate.
        param.videoBitrate = param.videoResolution.getRecommendBitrate();
        return param;
    }


}
