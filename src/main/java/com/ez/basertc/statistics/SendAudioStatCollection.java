/*
 * Plain holder of local audio send statistics: loss rate plus a nested bitrate.
 */
package com.ez.basertc.statistics;

/**
 * 本地音频发送统计信息
 */
public class SendAudioStatCollection {

    public float packetLossRate;

    public SendAudioStat audio;

    public static class SendAudioStat {
        //码率
        public int bitRate;
    }
}
