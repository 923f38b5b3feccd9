package com.ez.dclog.statistics;

/**
 * 本地音频流统计数据。
 *
 */
public class ERTCLocalAudioStats {

    /**
     * 音频上行丢包率（%）。
     */
    public float packetLossRate;

    /**
     * 音频发送码率 kbps。
     */
    public int sentBitrate;

    /**
     * 已发送的音频数据包个数（个）。
     */
    public int packetCount;


}
