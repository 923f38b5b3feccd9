/*
 * Holds statistics for one received video stream as public int fields: stream type, size, frame
 * rate, bit rate, loss and freeze figures.
 */
package com.ez.basertc.statistics;

/**
 * 接收到的方(包括自己在里面)视频统计信息收集
 */
public class ReceiveVideoStatCollection {

    /**
     * Has no initializer, so it is null until a caller assigns it.
     */
    public VideoStat video;

    public static class VideoStat {
        //视频流类型
        public int streamType;
        //分辨率宽
        public int width;
        //分辨率高
        public int height;
        //帧率
        public int frameRate;
        //码率
        public int bitRate;
        //丢包率
        public int packetLossRate;
        //冻结率
        public int frozenRate;
        //冻结时长
        public int frozenTime;

    }

}
