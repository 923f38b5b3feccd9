package com.ez.ezrtc.model;

/**
 * 重连事件类
 */
public class EZRtcReconnection {
    /**
     * 重连场景
     */
    public int reconScene;

    /**
     * 重连结果
     */
    public int reconRes;

    /**
     * 重连耗时
     */
    public long reconCost;

    /**
     * 重连次数
     */
    public int reconCount;

    /**
     * tiket信息
     */
    public String sts_info;

    /**
     * vtm信息
     */
    public String vtm_info;
}
