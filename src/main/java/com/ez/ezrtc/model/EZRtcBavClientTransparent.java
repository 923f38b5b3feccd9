/*
 * Reserved broadcast holder: an int type, defaulting to reconnect-state (0), plus an untyped
 * payload.
 */
package com.ez.ezrtc.model;

/**
 * 保留广播返回类
 */
public class EZRtcBavClientTransparent {

    /**
     * 保留广播的类型
     */
    public int type;

    /**
     * 保留广播的数据
     */
    public Object payload;

    public EZRtcBavClientTransparent() {
        type = EZRtcParam.TransparentType.RECONNECT_STATE.value;
    }
}
