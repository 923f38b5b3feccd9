/*
 * Not a singleton: each construction fixes systemName and stamps its own dataTime.
 */
package com.ez.dclog.params.event;

import com.ez.dclog.params.ERTCBaseParams;
import com.ez.network.anotation.HttpParam;

/**
 * RTC错误,网络变化等详细参数上报
 */
public class ERTCEventDetail extends ERTCBaseParams {
    @HttpParam(name = "dataTime")
    public long dataTime;//数据上报时间
    @HttpParam(name = "eventType")
    public String eventType;
    @HttpParam(name = "roomUuid")
    public String roomUuid;
    @HttpParam(name = "userId")
    public String userId;
    @HttpParam(name = "rtcStats")
    public String rtcStats;
    /**
     * Named sessionId here, whereas ERTCDetailStatistics and ERTCMainStat call the same kind of
     * field sid.
     */
    @HttpParam(name = "sessionId")
    public String sessionId;
    @HttpParam(name = "elapseTime")
    public long elapseTime;
    @HttpParam(name = "errorCode")
    public String errorCode;
    @HttpParam(name = "systemName")
    public String systemName;



    /**
     * dataTime is epoch milliseconds at construction. elapseTime and all inherited base fields are
     * left for the caller to fill.
     */
    public ERTCEventDetail(){
        systemName = "app_ezrtc_events_detail";
        dataTime = System.currentTimeMillis();
    }


}
