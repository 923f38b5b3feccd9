/*
 * Holds everything known about one shared-parking order for a detail view. That covers the codes,
 * the visitor and owner with their phones, the reserved window, the carport with its map picture,
 * the amount and payment state, the order, car and charging states, the entry and exit times, and
 * the order's steps as a list of time and text pairs. It has no logic: each field has one getter
 * and one setter. Serializable lets the detail, with its nested step class, go through Java
 * serialization whole.
 */
package com.braberel.manager.ui.sharedparking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A shared-parking order in full (SharedParkingService.getParkingDetailBy*). parkStatus is the order state
 * (-1 cancelled, 2 charging, 3 to pay, 4 paid), carStatus 0 not in, 1 in, 2 out.
 */
public class SharedParkingDetailBean implements Serializable {

    private String id;
    private String orderCode;
    /** the steps of the order, oldest first */
    private List<OrderFlowBean> orderFlowList;
    private String spaceCode;
    /** picture of where the carport is */
    private String spaceMapUrl;
    /**
     * Plate, visitor and owner details are plain text carried with the order, not references to
     * other beans.
     */
    private String plateNumber;
    private String visitorName;
    private String visitorPhone;
    private String reserveStartTime;
    private String reserveEndTime;
    private String ownerAddress;
    private String ownerName;
    private String ownerPhone;
    /**
     * The only numeric field. Because amount is a float, it defaults to 0 when never set and
     * cannot tell "no amount" from zero. A float also holds binary fractions, so 0.1 is stored
     * only approximately and sums of such amounts can drift.
     */
    private float amount;
    /** 1 paid */
    private String paymentState;
    /**
     * parkStatus, carStatus and chargingStatus are separate text codes. Nothing here keeps them
     * consistent, so an order can read paid by parkStatus while carStatus still reads 1.
     */
    private String parkStatus;
    private String carStatus;
    private String chargingStatus;
    /**
     * Hour and minute of the next charge are kept apart as text, as in SharedParkingBean, and must
     * be read together.
     */
    private String nextChargingHour;
    private String nextChargingMinute;
    /**
     * Entry and exit times as text; nothing here checks their order or format.
     */
    private String enterTime;
    private String outTime;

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

    public List<OrderFlowBean> getOrderFlowList() {
        return orderFlowList;
    }

    public void setOrderFlowList(List<OrderFlowBean> orderFlowList) {
        this.orderFlowList = orderFlowList;
    }

    public String getSpaceCode() {
        return spaceCode;
    }

    public void setSpaceCode(String spaceCode) {
        this.spaceCode = spaceCode;
    }

    public String getSpaceMapUrl() {
        return spaceMapUrl;
    }

    public void setSpaceMapUrl(String spaceMapUrl) {
        this.spaceMapUrl = spaceMapUrl;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorPhone() {
        return visitorPhone;
    }

    public void setVisitorPhone(String visitorPhone) {
        this.visitorPhone = visitorPhone;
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

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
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

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getPaymentState() {
        return paymentState;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    public String getParkStatus() {
        return parkStatus;
    }

    public void setParkStatus(String parkStatus) {
        this.parkStatus = parkStatus;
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
    /**
     * Static and Serializable, so a step can be built without an outer bean and is written along
     * with the detail when it is serialized. Its time and content are plain text.
     */
    public static class OrderFlowBean implements Serializable {
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
