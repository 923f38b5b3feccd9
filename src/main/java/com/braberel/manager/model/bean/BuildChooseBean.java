package com.braberel.manager.model.bean;

import java.io.Serializable;

/**
 * An owner's room (or a building without rooms) in the room search: its address text, owner
 * (userID, userName, userMobile), occupancy label and the structured address. Serializable: it is
 * passed to the next screen in an Intent.
 */
public class BuildChooseBean implements Serializable {

    private String userID;
    private String userName;
    private String userMobile;
    private String address;
    private String roomStatusStr;
    private TelUserBean.UserAddressBean userAddress;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRoomStatusStr() {
        return roomStatusStr;
    }

    public void setRoomStatusStr(String roomStatusStr) {
        this.roomStatusStr = roomStatusStr;
    }

    public TelUserBean.UserAddressBean getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(TelUserBean.UserAddressBean userAddress) {
        this.userAddress = userAddress;
    }
}
