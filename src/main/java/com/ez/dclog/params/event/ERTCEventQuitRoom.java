/*
 * Quit-room event data, with room name, room id and reason, held in one lazily created instance
 * that every setter writes to and returns.
 */
package com.ez.dclog.params.event;

import com.ez.network.anotation.HttpParam;

public class ERTCEventQuitRoom {

    private static ERTCEventQuitRoom eventQuitRoom;

    @HttpParam(name = "roomName")
    public String roomName;   //房间名
    @HttpParam(name = "roomID")
    public String roomID;   //房间号
    /**
     * A String, so the listed codes are passed as text such as "1".
     */
    @HttpParam(name = "reason")
    public String reason;   //退房原因 1-正常退出 2-异常退出 3-被踢出

    /**
     * Returns the same object after the first call, so a quit event can carry a roomID left by an
     * earlier call.
     */
    public static ERTCEventQuitRoom getInstance(){
        if(eventQuitRoom == null){
            eventQuitRoom = new ERTCEventQuitRoom();
        }
        return eventQuitRoom;
    }

    public ERTCEventQuitRoom setRoomName(String roomName){
        getInstance().roomName = roomName;
        return getInstance();
    }

    public ERTCEventQuitRoom setRoomID(String roomID){
        getInstance().roomID = roomID;
        return getInstance();
    }

    public ERTCEventQuitRoom setReason(String reason){
        getInstance().reason = reason;
        return getInstance();
    }
}
