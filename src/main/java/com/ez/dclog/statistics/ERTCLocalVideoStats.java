/*
 * Local video statistics: one uplink loss rate covering all streams plus one VideoStat entry per
 * sent stream in videoList.
 */
package com.ez.dclog.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频流统计数据。
 *
 */
public class ERTCLocalVideoStats {
    public static class VideoStat{
        /**
         * 视频编码码率。
         */
        public int sentBitrate;

        /**
         * 视频帧宽。
         */
        public int width;

        /**
         * 视频帧高。
         */
        public int height;

        /**
         * 视频帧率。
         */
        public int sentFrameRate;


        public int streamType;


        public int packetCount;

        public int compensateLossRate;
    }

    /**
     * 视频上行丢包率，百分比。
     */
    public float packetLossRate;

    /**
     * Starts as an empty list, so readers can iterate before any entries are added.
     */
    public List<VideoStat> videoList = new ArrayList<>();
}
