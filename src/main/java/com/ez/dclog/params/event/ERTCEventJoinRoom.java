/*
 * Join-room event data kept in one lazily created shared instance, with every field a String,
 * including expireTime and errorCode. Each setter assigns to the instance from getInstance() and
 * returns it, so calls chain, e.g. getInstance().setRoomID(r).setErrorCode(c). State lives in the
 * static instance and nothing here resets it, so a value set for one join carries into the next
 * unless set again.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventJoinRoom {

    /**
     * Private, so getInstance() is the only route to it.
     */
    private static ERTCEventJoinRoom eventJoinRoom;

    @HttpParam(name = "roomName")
    public String roomName;   //房间名
    @HttpParam(name = "roomID")
    public String roomID;   //房间号
    @HttpParam(name = "roomType")
    public String roomType;   //房间类型 0-教学，1-会议，2-竟价，3-视屏
    /**
     * Seconds held as a String, so any number must be converted before it is set.
     */
    @HttpParam(name = "expireTime")
    public String expireTime;   //token过期时间/秒
    @HttpParam(name = "userType")
    public String userType;   // 用户类型
    @HttpParam(name = "machineModel")
    public String machineModel;   //机型
    @HttpParam(name = "platform")
    public String platform;   //平台
    @HttpParam(name = "osName")
    public String osName;   //操作系统名
    @HttpParam(name = "osVersion")
    public String osVersion;   //操作系统版本号
    @HttpParam(name = "clientVersion")
    public String clientVersion;   //SDK版本
    @HttpParam(name = "serialNumbers")
    public String serialNumbers;   //序列号
    @HttpParam(name = "clientIP")
    public String clientIP;   //本机IP
    @HttpParam(name = "serverIP")
    public String serverIP;   //服务器IP
    /**
     * Kept as a String, so every code is passed as text.
     */
    @HttpParam(name = "errorCode")
    public String errorCode;   //进房错误码

    /**
     * Checks for null and builds the instance once. Later calls return the same object, so every
     * caller shares its fields.
     */
    public static ERTCEventJoinRoom getInstance(){
        if(eventJoinRoom == null){
            eventJoinRoom = new ERTCEventJoinRoom();
        }
        return eventJoinRoom;
    }

    /**
     * Writes to the shared instance, not to this, so calling it on a separately constructed object
     * leaves that object unchanged.
     */
    public ERTCEventJoinRoom setRoomName(String roomName){
        getInstance().roomName = roomName;
        return getInstance();
    }

    public ERTCEventJoinRoom setRoomID(String roomID){
        getInstance().roomID = roomID;
        return getInstance();
    }

    public ERTCEventJoinRoom setRoomType(String roomType){
        getInstance().roomType = roomType;
        return getInstance();
    }

    public ERTCEventJoinRoom setExpireTime(String expireTime){
        getInstance().expireTime = expireTime;
        return getInstance();
    }

    public ERTCEventJoinRoom setUserType(String userType){
        getInstance().userType = userType;
        return getInstance();
    }

    public ERTCEventJoinRoom setMachineModel(String machineModel){
        getInstance().machineModel = machineModel;
        return getInstance();
    }

    public ERTCEventJoinRoom setPlatform(String platform){
        getInstance().platform = platform;
        return getInstance();
    }

    public ERTCEventJoinRoom setOsName(String osName){
        getInstance().osName = osName;
        return getInstance();
    }

    public ERTCEventJoinRoom setOsVersion(String osVersion){
        getInstance().osVersion = osVersion;
        return getInstance();
    }

    public ERTCEventJoinRoom setClientVersion(String clientVersion){
        getInstance().clientVersion = clientVersion;
        return getInstance();
    }

    public ERTCEventJoinRoom setSerialNumbers(String serialNumbers){
        getInstance().serialNumbers = serialNumbers;
        return getInstance();
    }

    public ERTCEventJoinRoom setClientIP(String clientIP){
        getInstance().clientIP = clientIP;
        return getInstance();
    }

    public ERTCEventJoinRoom setServerIP(String serverIP){
        getInstance().serverIP = serverIP;
        return getInstance();
    }

    public ERTCEventJoinRoom setErrorCode(String errorCode){
        getInstance().errorCode = errorCode;
        return getInstance();
    }
}
