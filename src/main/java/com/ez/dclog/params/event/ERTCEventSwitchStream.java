/*
 * Stream-switch event data with media type, peer and reason, kept in one shared instance. Each
 * setter assigns through getInstance() and returns it, so
 * getInstance().setMediaType(1).setPeerID(p).setReason(r) fills all three.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventSwitchStream {

    private static ERTCEventSwitchStream eventSwitchStream;

    @HttpParam(name = "mediaType")
    public int mediaType;  // 媒体类型（0：audio, 1：video, 2：Aux）
    @HttpParam(name = "peerID")
    public String peerID;  // 用户
    @HttpParam(name = "reason")
    public String reason;  // 切换原因

    /**
     * Creates the instance only while the static field is still null.
     */
    public static ERTCEventSwitchStream getInstance(){
        if(eventSwitchStream == null){
            eventSwitchStream = new ERTCEventSwitchStream();
        }
        return eventSwitchStream;
    }

    public ERTCEventSwitchStream setMediaType(int mediaType){
        getInstance().mediaType = mediaType;
        return getInstance();
    }

    public ERTCEventSwitchStream setPeerID(String peerID){
        getInstance().peerID = peerID;
        return getInstance();
    }

    public ERTCEventSwitchStream setReason(String reason){
        getInstance().reason = reason;
        return getInstance();
    }
}
