package com.braberel.manager.ui.collection.bean;

/**
 * The room chosen for a web page: its id and address (sent to and read from the page as JSON).
 */
public class CustomerRoomBean {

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
