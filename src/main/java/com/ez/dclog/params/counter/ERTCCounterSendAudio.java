/*
 * Send-side audio counters held as strings. The encoder's bitrate and the actual send bitrate are
 * kept in separate fields.
 */
package com.ez.dclog.params.counter;

import com.ez.network.anotation.HttpParam;

public class ERTCCounterSendAudio {
    @HttpParam(name = "mediaType")
    public String mediaType;   //媒体类型（0：audio, 1：video, 2：Aux
    @HttpParam(name = "encodeBitRate")
    public String encodeBitRate;  //编码码率(bps)
    @HttpParam(name = "sendBitRate")
    public String sendBitRate;  //发送码率(bps)
    @HttpParam(name = "packetRate")
    public String packetRate;  // 发包率    (%)
    @HttpParam(name = "packetLossRate")
    public String packetLossRate;  // 发包丢包率    (%)
    @HttpParam(name = "sampleRate")
    public String sampleRate;    // 采样率
    /**
     * inputLevel is a String like every other field here.
     */
    @HttpParam(name = "inputLevel")
    public String inputLevel; // 音频输入音量
}
