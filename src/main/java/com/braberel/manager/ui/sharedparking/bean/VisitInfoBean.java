/*
 * Plain Serializable holder for one entry of the paged visitor query, the element type
 * SharedParkingService returns from visitor/infoList. Every field is a String that is stored and
 * returned as is, with no parsing or checks. Each getter therefore yields null until a setter or
 * deserialization fills it. Being Serializable lets an instance be put in an Intent extra or a
 * Bundle.
 */
package com.braberel.manager.ui.sharedparking.bean;

import java.io.Serializable;

public class VisitInfoBean implements Serializable {

    private String gender;
    /**
     * lastTime is kept as text rather than a date type, so any formatting or comparison is left to
     * the reader.
     */
    private String lastTime;
    private String ownerAddress;
    /**
     * passStatus, visitorType and enterType stay raw strings; whatever their values mean is
     * decided by the code that reads them.
     */
    private String passStatus;
    private String plateNumber;
    private String roomId;
    private String surname;
    private String visitorId;
    private String visitorPurpose;
    private String visitorType;
    private String enterType;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getVisitorPurpose() {
        return visitorPurpose;
    }

    public void setVisitorPurpose(String visitorPurpose) {
        this.visitorPurpose = visitorPurpose;
    }

    public String getVisitorType() {
        return visitorType;
    }

    public void setVisitorType(String visitorType) {
        this.visitorType = visitorType;
    }

    public String getEnterType() {
        return enterType;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }
}
