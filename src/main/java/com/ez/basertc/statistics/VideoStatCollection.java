/*
 * Collects statistics for locally sent streams: one list entry per video stream, plus a single
 * packet loss rate for the whole collection.
 */
package com.ez.basertc.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地媒体流发送统计信息（包括自己的屏幕共享）
 */
public class VideoStatCollection {

    /**
     * Starts empty, so callers can add entries without a null check.
     */
    public List<VideoStat> videoList = new ArrayList<>();
    public float packetLossRate;

    public static class VideoStat {
        //视频流类型
        public int streamType;
        public int width;
        public int height;
        //帧率
        public int frameRate;
        //码率
        public int bitRate;

    }

}
