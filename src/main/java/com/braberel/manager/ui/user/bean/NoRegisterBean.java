package com.braberel.manager.ui.user.bean;

/**
 * A room of the community that no owner has registered yet: its id and address.
 */
public class NoRegisterBean {

    private String roomId;
    private String address;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
