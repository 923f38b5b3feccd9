package com.ez.ezrtc.model;

/**
 * 参会者信息变更类
 */
public class EZRtcClientInfo {
    /**
     * 视频宽度
     */
    public int videoWidth;

    /**
     * 视频高度
     */
    public int videoHeight;
}
