/*
 * Receive-side audio counters for a stream, every value held as a String, including the rates,
 * delay and jitter.
 */
package com.ez.dclog.params.counter;

import com.ez.network.anotation.HttpParam;

public class ERTCCounterRecvAudio {
    @HttpParam(name = "mediaType")
    public String mediaType;   //媒体类型（0：audio, 1：video, 2：Aux）
    @HttpParam(name = "recvBitRate")
    public String recvBitRate;  //接收码率(bps)
    @HttpParam(name = "recvPacketRate")
    public String recvPacketRate;  // 接收包率    (%)
    @HttpParam(name = "recvPacketLossRate")
    public String recvPacketLossRate;  // 接收丢包率    (%)
    @HttpParam(name = "recvDelay")
    public String recvDelay;    // 接收延迟 (ms)
    @HttpParam(name = "recvJitter")
    public String recvJitter; // 接收抖动 (ms)
    /**
     * The annotation name outputLevel differs from the field name outputLevel7.
     */
    @HttpParam(name = "outputLevel")
    public String outputLevel7; //输出音量
    @HttpParam(name = "recvFrozenTime")
    public String recvFrozenTime; //接收卡顿时长
}
