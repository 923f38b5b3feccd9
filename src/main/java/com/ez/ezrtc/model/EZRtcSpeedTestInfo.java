package com.ez.ezrtc.model;

/**
 * 测速服务返回类
 */
public class EZRtcSpeedTestInfo {

    /**
     * 测速票据
     */
    public String ticket;

    /**
     * ticket过期时间戳
     */
    public int ticketExpire;

    /**
     * 最快vtmip
     */
    public String vtmIp;

    /**
     * 最快vtmport
     */
    public int vtmPort;
}
