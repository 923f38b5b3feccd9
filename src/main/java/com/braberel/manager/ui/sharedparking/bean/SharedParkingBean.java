/*
 * Carries one shared-parking order as a row in a list: the order and carport codes, the plate and
 * visitor, the reserved window, the entry and exit times, and the car and charging states with
 * their next-charging hour and minute and any overdue time. Every field is a String with a plain
 * getter and setter and no logic, so codes and durations arrive and leave as text. Any parsing or
 * formatting is done by the code that reads them.
 */
package com.braberel.manager.ui.sharedparking.bean;

import java.io.Serializable;

/**
 * One shared-parking order in the lists of SharedParkingFragment (SharedParkingService.getParkingList).
 * carStatus: 0 not in, 1 in, 2 out; chargingStatus as SharedParkingHelper.getChargingStatusText reads it.
 */
public class SharedParkingBean implements Serializable {

    /**
     * id and orderCode are two separate text fields, and setting one never fills the other.
     */
    private String id;
    private String orderCode;
    private String plateNumber;
    /** carport number */
    private String spaceCode;
    private String ownerAddress;
    private String visitorName;
    private String reserveStartTime;
    private String reserveEndTime;
    /**
     * carStatus codes are text, so compare with equals. == on two equal Strings from different
     * sources can be false, and a null value matches none of the codes.
     */
    private String carStatus;
    private String chargingStatus;
    /**
     * Hour and minute are kept as two separate text fields, so a reader joins them itself. Either
     * one may be null on its own.
     */
    private String nextChargingHour;
    private String nextChargingMinute;
    /**
     * Entry and exit times as received; nothing here parses them or checks that exit follows
     * entry.
     */
    private String enterTime;
    private String outTime;
    /** how long the car stays beyond its reserved time */
    private String overdueHour;
    /**
     * Minute part paired with overdueHour. The span is split over two fields, so both must be read
     * together to get the whole time.
     */
    private String overdueMinute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getSpaceCode() {
        return spaceCode;
    }

    public void setSpaceCode(String spaceCode) {
        this.spaceCode = spaceCode;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getReserveStartTime() {
        return reserveStartTime;
    }

    public void setReserveStartTime(String reserveStartTime) {
        this.reserveStartTime = reserveStartTime;
    }

    public String getReserveEndTime() {
        return reserveEndTime;
    }

    public void setReserveEndTime(String reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public String getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(String carStatus) {
        this.carStatus = carStatus;
    }

    public String getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(String chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public String getNextChargingHour() {
        return nextChargingHour;
    }

    public void setNextChargingHour(String nextChargingHour) {
        this.nextChargingHour = nextChargingHour;
    }

    public String getNextChargingMinute() {
        return nextChargingMinute;
    }

    public void setNextChargingMinute(String nextChargingMinute) {
        this.nextChargingMinute = nextChargingMinute;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getOverdueHour() {
        return overdueHour;
    }

    public void setOverdueHour(String overdueHour) {
        this.overdueHour = overdueHour;
    }

    public String getOverdueMinute() {
        return overdueMinute;
    }

    public void setOverdueMinute(String overdueMinute) {
        this.overdueMinute = overdueMinute;
    }
}
