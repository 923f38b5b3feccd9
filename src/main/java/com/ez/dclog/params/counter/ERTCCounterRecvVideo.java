/*
 * Receive-side video counters for one stream, every value held as a String, including the rates,
 * delay and decoded frame size.
 */
package com.ez.dclog.params.counter;

import com.ez.network.anotation.HttpParam;

public class ERTCCounterRecvVideo {
    @HttpParam(name = "mediaType")
    public String mediaType;   //媒体类型（0：audio, 1：video, 2：Aux
    @HttpParam(name = "recvBitRate")
    public String recvBitRate;  //接收码率(bps)
    @HttpParam(name = "recvFrameRate")
    public String recvFrameRate;  // 接收帧率     (fps)
    @HttpParam(name = "recvPacketLossRate")
    public String recvPacketLossRate;  // 接收丢包率    (%)
    @HttpParam(name = "decodeFrameRate")
    public String decodeFrameRate;  // 解码帧率   (fps)
    @HttpParam(name = "recvDelay")
    public String recvDelay;    // 接收延迟 (ms)
    @HttpParam(name = "recvJitter")
    public String recvJitter; // 接收抖动 (ms)
    @HttpParam(name = "recvFrozenTime")
    public String recvFrozenTime; //接收卡顿时长
    /**
     * decodeWidth and decodeHeight are strings, so an area calculation such as ERTCMainStat's int
     * bucketing needs them parsed first.
     */
    @HttpParam(name = "decodeWidth")
    public String decodeWidth;
    @HttpParam(name = "decodeHeight")
    public String decodeHeight;
}
