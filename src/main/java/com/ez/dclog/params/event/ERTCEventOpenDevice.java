/*
 * Open-device event data holding device type and name in one shared instance. Setters write
 * through getInstance() and return it, so they chain.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventOpenDevice {

    private static ERTCEventOpenDevice eventOpenDevice;

    @HttpParam(name = "deviceType")
    public int deviceType;  // 设备类型（0-未知 1-麦克风 2-扬声器 3-视频 4-麦克风+扬声器
    @HttpParam(name = "deviceName")
    public String deviceName;  // 设备名



    /**
     * Creates the instance once. There is no reset, so the last device type and name stay in
     * place.
     */
    public static ERTCEventOpenDevice getInstance(){
        if(eventOpenDevice == null){
            eventOpenDevice = new ERTCEventOpenDevice();
        }
        return eventOpenDevice;
    }

    public ERTCEventOpenDevice setDeviceType(int deviceType){
        getInstance().deviceType = deviceType;
        return getInstance();
    }

    public ERTCEventOpenDevice setDeviceName(String deviceName){
        getInstance().deviceName = deviceName;
        return getInstance();
    }
}
