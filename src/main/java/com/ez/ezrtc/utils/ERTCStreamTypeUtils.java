/*
 * Translates a meeting-library stream state code to the LogStreamType value used for stream
 * summaries: big video gives 0, min gives 1 and share gives 2.
 */
package com.ez.ezrtc.utils;

import com.ez.ezrtc.model.EZRtcParam;
import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;

public class ERTCStreamTypeUtils {

    public static int getStreamType(int type) {
        if (type == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_BIG_VIDEO.getValue()) {
            return EZRtcParam.LogStreamType.BIG.value;
        } else if (type == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_MIN_VIDEO.getValue()) {
            return EZRtcParam.LogStreamType.MIN.value;
        } else if (type == ConstVideoMeeting.StreamState.BAV_SUB_STREAM_SHARE_VEDIO.getValue()) {
            return EZRtcParam.LogStreamType.SHARE.value;
        } else {
            // Any other state yields -1, which lies outside every LogStreamType value.
            return -1;
        }

    }
}
