/*
 * Carries three strings for one work order raised from a patrol key point: its id, its number and
 * its status. No field is checked or parsed here. Being Serializable, a bean can travel in an
 * Intent extra or a Bundle.
 */
package com.braberel.manager.ui.epatrol.bean;

import java.io.Serializable;

/**
 * A work order reported from a patrol key point (巡检要点报事).
 */
public class ReportBean implements Serializable {
    private String orderId;//工单id
    private String serialNumber;//工单编号
    private String orderStatus;//工单状态

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
