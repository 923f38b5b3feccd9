/*
 * Accumulates one room session's totals. enter() stamps the start time, and exit() closes the
 * session and derives remote audio time. In between, each accu call adds one ERTC_STATIC_PERIOD,
 * two seconds' worth, of sent bytes or remote video time. beginTime, endTime and the private
 * remoteVideoTime are shared state. enter() must run before any time calculation, otherwise
 * beginTime is zero and durations span the whole epoch.
 */
package com.ez.dclog.params;

import com.ez.network.anotation.HttpParam;

/**
 * 房间总计数据
 */
public class ERTCMainStat extends ERTCBaseParams {
    //回调周期
    public static final int ERTC_STATIC_PERIOD = 2;
    /**
     * Evaluates to 128, so a kbps figure times this gives bytes per second with 1024-bit kilobits.
     */
    public static final int ERTC_Kbps_TO_Bps = (1024/8);

    @HttpParam(name = "systemName")
    public String systemName;//项目名称
    @HttpParam(name = "userId")
    public String userId;//用户id
    @HttpParam(name = "sid")
    public String sid;//用户会话id
    @HttpParam(name = "roomId")
    public String roomId;//房间号
    @HttpParam(name = "beginTime")
    public long beginTime;
    @HttpParam(name = "endTime")
    public long endTime;
    @HttpParam(name = "sendAudioBytes")
    public long sendAudioBytes;
    @HttpParam(name = "sendVideoBytes")
    public long sendVideoBytes;
    @HttpParam(name = "remoteSdVideoTime")
    public long remoteSdVideoTime;
    @HttpParam(name = "remoteHdVideoTime")
    public long remoteHdVideoTime;
    @HttpParam(name = "remoteHhdVideoTime")
    public long remoteHhdVideoTime;
    @HttpParam(name = "remoteAudioTime")
    public long remoteAudioTime;
    private long remoteVideoTime;
    @HttpParam(name = "exitReason")
    public int exitReason;//退出原因, 0-非正常退出 1-正常退出
    @HttpParam(name = "isp")
    public String isp;//运营商
    @HttpParam(name = "province")
    public String province;//省份
    @HttpParam(name = "ip")
    public String ip;//用户ip
    @HttpParam(name = "netType")
    public int netType;//网络类型



    @HttpParam(name = "devModel")
    public String devModel;
    @HttpParam(name = "supplier")
    public int supplier;
    @HttpParam(name = "osVersion")
    public String osVersion;

    /**
     * systemName is fixed here, so every instance reports under the same project name.
     */
    public ERTCMainStat(){
        systemName = "app_ertc_videoTalk_statistics";
    }

    /**
     * Sets beginTime and endTime to the same instant, so the session's duration starts at zero.
     */
    public void enter(int supplier){
        this.supplier = supplier;
        endTime = beginTime = System.currentTimeMillis();
    }

    /**
     * exitReason becomes 1 here and keeps its default 0 if exit() is never called.
     */
    public void exit(){
        updateEndTime();
        exitReason = 1;
        calcRemoteAudioTime();
    }

    /**
     * Adds bitrate × 2 s × 128. For example, 500 kbps adds 128000 bytes. Zero or negative bitrates
     * add nothing.
     */
    public void accuAudioByte(int bitrate){
        if (bitrate > 0){
            sendAudioBytes +=bitrate * ERTC_STATIC_PERIOD * ERTC_Kbps_TO_Bps;
        }

    }

    /**
     * Same formula as accuAudioByte, but it accumulates into sendVideoBytes.
     */
    public void accuVideoByte(int bitrate){
        if (bitrate > 0) {
            sendVideoBytes +=bitrate * ERTC_STATIC_PERIOD * ERTC_Kbps_TO_Bps;
        }
    }

    /**
     * Counts one 2 s period of remote video, then refreshes endTime and recomputes remoteAudioTime
     * so all three stay consistent after each call.
     */
    public void accuRemoteVideoTime(){
        remoteVideoTime += ERTC_STATIC_PERIOD;
        updateEndTime();
        calcRemoteAudioTime();
    }

    /**
     * Buckets terminalTime by frame area without touching remoteVideoTime or endTime. The
     * comparisons are strict, so exactly 1280×720 lands in HD and exactly 640×480 in SD.
     */
    public void accuRemoteVideoTime(int width,int height, int terminalTime){
        int area = width * height;
        if(area > 921600){//1280*720 =921600
            remoteHhdVideoTime += terminalTime;
        }else if(area > 307200){//640*480 = 307200
            remoteHdVideoTime += terminalTime;
        }else {
            remoteSdVideoTime += terminalTime;
        }
    }

    public void updateEndTime(){
        endTime = System.currentTimeMillis();

    }

    /**
     * Whole session in seconds minus remote video seconds. With begin 0 and end 10500 ms, integer
     * division gives 10 s, and with remoteVideoTime 4 the result is 6.
     */
    public void calcRemoteAudioTime(){
        long totalTime = (endTime - beginTime) / 1000;
        remoteAudioTime = (int)(totalTime - remoteVideoTime);
    }

}
