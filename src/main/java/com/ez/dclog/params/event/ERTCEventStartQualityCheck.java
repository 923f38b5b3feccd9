/*
 * Network quality check results held in one shared instance, with bitrates in bps and duration in
 * seconds as ints and errorCode as text. Setters assign through getInstance() and return it, so
 * calls chain, e.g. getInstance().setCheckUpBitrate(800000).setCheckTime(5).
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventStartQualityCheck {

    private static ERTCEventStartQualityCheck eventStartQualityCheck;

    @HttpParam(name = "checkUpBitrate")
    public int checkUpBitrate;  // 上行码率 bps
    @HttpParam(name = "checkDownBitrate")
    public int checkDownBitrate;  // 下行码率 bps
    @HttpParam(name = "checkTime")
    public int checkTime;  // 检测时长 s
    @HttpParam(name = "errorCode")
    public String errorCode;   // 错误码

    /**
     * Builds the instance on first use. The int fields default to 0, so an unset bitrate or
     * duration reads as zero.
     */
    public static ERTCEventStartQualityCheck getInstance(){
        if(eventStartQualityCheck == null){
            eventStartQualityCheck = new ERTCEventStartQualityCheck();
        }
        return eventStartQualityCheck;
    }

    public ERTCEventStartQualityCheck setCheckUpBitrate(int checkUpBitrate){
        getInstance().checkUpBitrate = checkUpBitrate;
        return getInstance();
    }

    public ERTCEventStartQualityCheck setCheckDownBitrate(int checkDownBitrate){
        getInstance().checkDownBitrate = checkDownBitrate;
        return getInstance();
    }

    public ERTCEventStartQualityCheck setCheckTime(int checkTime){
        getInstance().checkTime = checkTime;
        return getInstance();
    }

    /**
     * errorCode stays null until it is first set.
     */
    public ERTCEventStartQualityCheck setErrorCode(String errorCode){
        getInstance().errorCode = errorCode;
        return getInstance();
    }

}
