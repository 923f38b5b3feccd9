package com.braberel.manager.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A room of a building in the room choosers: its id, entrance (unit) and room number; room is a
 * ready-made label (such as 全部) used instead of the two numbers. Serializable: it goes between
 * screens in Intents and arguments.
 */
public class BuildingRoomBean implements Serializable {

    private String roomId;
    private String entranceNumber;
    private String roomNumber;
    private String room;
    private String jp;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getEntranceNumber() {
        return entranceNumber;
    }

    public void setEntranceNumber(String entranceNumber) {
        this.entranceNumber = entranceNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    /** Initials of the room label, for the letter index. */
    public String getJp() {
        return jp;
    }

    public void setJp(String jp) {
        this.jp = jp;
    }

    /**
     * The label of the room: room when set, otherwise "entrance-room number" (or the room number
     * alone when there is no entrance).
     */
    public String getUnitRoomName() {
        if (!TextUtils.isEmpty(room)) {
            return room;
        }
        String number = roomNumber == null ? "" : roomNumber;
        return TextUtils.isEmpty(entranceNumber) ? number : entranceNumber + "-" + number;
    }
}
