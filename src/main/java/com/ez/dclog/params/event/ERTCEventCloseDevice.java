/*
 * Close-device event data kept in one shared instance. Setters write through getInstance() and
 * return it for chaining, so the deviceType, deviceName and reason from an earlier close remain
 * until replaced.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventCloseDevice {

    private static ERTCEventCloseDevice eventCloseDevice;

    @HttpParam(name = "deviceType")
    public int deviceType;  // 设备类型（0-未知 1-麦克风 2-扬声器 3-视频 4-麦克风+扬声器
    @HttpParam(name = "deviceName")
    public String deviceName;  // 设备名
    @HttpParam(name = "reason")
    public String reason;  // 关闭原因

    /**
     * Creates the instance on the first call and returns the same object thereafter.
     */
    public static ERTCEventCloseDevice getInstance(){
        if (eventCloseDevice == null){
            eventCloseDevice = new ERTCEventCloseDevice();
        }
        return eventCloseDevice;
    }

    public ERTCEventCloseDevice setDeviceType(int deviceType){
        getInstance().deviceType = deviceType;
        return getInstance();
    }

    public ERTCEventCloseDevice setDeviceName(String deviceName){
        getInstance().deviceName = deviceName;
        return getInstance();
    }

    /**
     * reason is free text, unlike the numeric deviceType codes.
     */
    public ERTCEventCloseDevice setReason(String reason){
        getInstance().reason = reason;
        return getInstance();
    }
}
