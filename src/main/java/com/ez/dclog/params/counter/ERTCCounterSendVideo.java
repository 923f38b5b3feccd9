/*
 * Send-side video counters for a local stream, all strings, including the encoded frame size in
 * sendWidth and sendHeight.
 */
package com.ez.dclog.params.counter;

import com.ez.network.anotation.HttpParam;

public class ERTCCounterSendVideo {
    @HttpParam(name = "mediaType")
    public String mediaType;   //媒体类型（0：audio, 1：video, 2：Aux
    @HttpParam(name = "encodeBitRate")
    public String encodeBitRate;  //编码码率(bps)
    @HttpParam(name = "sendBitRate")
    public String sendBitRate;  //发送码率(bps)
    @HttpParam(name = "sendFrameRate")
    public String sendFrameRate;  // 发送帧率     (fps)
    /**
     * sendPacketRate states no unit, unlike sendPacketLossRate, which is a percentage.
     */
    @HttpParam(name = "sendPacketRate")
    public String sendPacketRate;  // 发送包率
    @HttpParam(name = "sendPacketLossRate")
    public String sendPacketLossRate;  // 发送丢包率    (%)
    @HttpParam(name = "sendWidth")
    public String sendWidth;
    @HttpParam(name = "sendHeight")
    public String sendHeight;
}
