/*
 * Describes one carport offered for sharing: its code and address, the owner with phone and
 * address, the window it is shared in, whether it is shared, and whether it is taken now. It is a
 * plain holder with one getter and one setter per field and no logic. Being Serializable, a whole
 * carport can go through Java serialization in one piece.
 */
package com.braberel.manager.ui.sharedparking.bean;

import java.io.Serializable;

/**
 * One carport an owner shares (SharedParkingService.getSharedCarportList). status: 1 shared, 0 not shared;
 * currentState: 1 taken, 0 free.
 */
public class SharedCarportBean implements Serializable {

    private String id;
    private String spaceCode;
    private String spaceAddress;
    private String ownerName;
    private String ownerPhone;
    private String ownerAddress;
    /**
     * Start and end of the sharing window, kept as the text received; nothing here parses them or
     * checks that the start comes before the end.
     */
    private String shareStartTime;
    private String shareEndTime;
    /**
     * status and currentState are codes held as text, so a check against "1" or "0" must use
     * equals rather than ==. A null field matches neither code.
     */
    private String status;
    /**
     * A carport can carry a currentState and a plateNumber that disagree, since nothing here ties
     * the two together.
     */
    private String currentState;
    /** the car parked there now, if any */
    private String plateNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpaceCode() {
        return spaceCode;
    }

    public void setSpaceCode(String spaceCode) {
        this.spaceCode = spaceCode;
    }

    public String getSpaceAddress() {
        return spaceAddress;
    }

    public void setSpaceAddress(String spaceAddress) {
        this.spaceAddress = spaceAddress;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getShareStartTime() {
        return shareStartTime;
    }

    public void setShareStartTime(String shareStartTime) {
        this.shareStartTime = shareStartTime;
    }

    public String getShareEndTime() {
        return shareEndTime;
    }

    public void setShareEndTime(String shareEndTime) {
        this.shareEndTime = shareEndTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
