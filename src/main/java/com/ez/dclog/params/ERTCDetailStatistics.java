/*
 * Abstract base for per-session RTC detail reports that adds room, user, session, media and stats
 * fields to the inherited base set.
 */
package com.ez.dclog.params;

import com.ez.network.anotation.HttpParam;

public abstract class ERTCDetailStatistics extends ERTCBaseParams{
    @HttpParam(name = "dataTime")
    public long dataTime;//数据上报时间
    @HttpParam(name = "roomId")
    public String roomId;//房间号
    @HttpParam(name = "userId")
    public String userId; //用户id
    @HttpParam(name = "sid")
    public String sid; //用户会话id
    @HttpParam(name = "systemName")
    public String systemName; //项目名称
    @HttpParam(name = "mediaType")
    public int mediaType;  //媒体类型
    @HttpParam(name = "rtcStats")
    public String rtcStats; //rtc 统计数据


    /**
     * Stamps dataTime with wall-clock milliseconds when the object is created, and nothing here
     * refreshes it later.
     */
    public ERTCDetailStatistics(){
        dataTime = System.currentTimeMillis();
    }



}
