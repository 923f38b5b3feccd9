package com.ez.ezrtc.model;

/**
 * BRTC 会议广播返回类
 */
public class EZRtcConfluenceInfo {
    /**
     * vtmIp
     */
    public String vtmIp;
    /**
     * vtmPort
     */
    public int vtmPort;
    /**
     * roomId
     */
    public int roomId;

    /**
     * clientId
     */
    public int clientId;

    /**
     * 人数上限
     */
    public int limit;

    /**
     * 控制服务地址
     */
    public String controlServerIp;

    /**
     * 控制服务端口
     */
    public int controlServerPort;

    /**
     * 会议开始时间
     */
    public long beginTime;

    /**
     * 会议结束时间
     */
    public long endTime;

    /**
     * 会议是否打开
     */
    public boolean open;
}
