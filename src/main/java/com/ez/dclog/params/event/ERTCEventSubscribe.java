/*
 * Subscribe event data, the media type code and the peer, kept in one lazily created shared
 * instance that both setters update and return.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventSubscribe {

    private static ERTCEventSubscribe eventSubscribe;

    @HttpParam(name = "mediaType")
    public int mediaType;  // 媒体类型（0：audio, 1：video, 2：Aux）
    @HttpParam(name = "peerID")
    public String peerID;  // 用户

    public static ERTCEventSubscribe getInstance(){
        if(eventSubscribe == null){
            eventSubscribe = new ERTCEventSubscribe();
        }
        return eventSubscribe;
    }

    /**
     * An int here, whereas the counter classes hold the same media codes as strings.
     */
    public ERTCEventSubscribe setMediaType(int mediaType){
        getInstance().mediaType = mediaType;
        return getInstance();
    }

    public ERTCEventSubscribe setPeerID(String peerID){
        getInstance().peerID = peerID;
        return getInstance();
    }
}
