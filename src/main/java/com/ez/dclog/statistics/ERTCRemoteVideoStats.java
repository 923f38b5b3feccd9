/*
 * Plain holder for one remote user's received video statistics, identified by userId, with frame
 * size, rates, loss and freeze figures as public mutable fields.
 */
package com.ez.dclog.statistics;

public class ERTCRemoteVideoStats {
    /**
     * 用户ID，指定是哪个用户的视频流。
     */
    public String userId;

    public int height;

    public int width;
    /**
     * 视频卡顿率。
     */
    public int frozenRate;

    /**
     * 视频下行接收码率，单位：Kbps。
     */
    public int receivedBitrate;

    public int receivedFrameRate;
    /**
     * 视频下行丢包率（%）。
     */
    public int packetLossRate;

    public int totalFrozenTime;

    public int uncompensateLoss;

    public int streamType;

    public int packetCount;
}
