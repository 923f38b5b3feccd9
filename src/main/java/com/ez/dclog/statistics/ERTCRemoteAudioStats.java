/*
 * Plain holder for one remote user's received audio statistics, identified by userId; all fields
 * are public, mutable and carry no logic or validation.
 */
package com.ez.dclog.statistics;

/**
 * 远端音频流统计数据。
 *
 */
public class ERTCRemoteAudioStats {


    /**
     * 用户ID，指定是哪个用户的音频流。
     */
    public String userId;

    public int packetCount;

    /**
     * 音频下行解码和播放卡顿率（%）。
     */
    public int frozenRate;

    /**
     * 音频下行丢包率（%）。
     */
    public int packetLossRate;

    /**
     * 接收到音频的码率
     */
    public int receivedBitrate;

    public int totalFrozenTime;

    public int totalTime;

    public int uncompensateLoss;


    public int plcPacketCount;

}
