package com.braberel.manager.ui.visit.bean;

import java.io.Serializable;

/**
 * Answer of VisitorService.confirmPayment: the order and its payment state after the confirmation.
 */
public class ParkingConfirmPaymentBean implements Serializable {

    private String orderId;
    private String payStatus;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

}
