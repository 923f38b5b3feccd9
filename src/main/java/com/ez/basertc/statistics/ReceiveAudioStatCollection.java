/*
 * Holds statistics for one received audio stream as plain public int fields, reached through the
 * audio field.
 */
package com.ez.basertc.statistics;

/**
 * 接收到的方(包括自己在里面)音频统计信息收集
 */
public class ReceiveAudioStatCollection {

    public ReceiveAudioStat audio;

    public static class ReceiveAudioStat {
        //码率
        public int bitRate;
        //丢包率
        public int packetLossRate;
        public int frozenRate;
        //冻结时长
        public int frozenTime;
    }

}
