/*
 * Carries one parking charge for the payment screen as plain fields with getters and setters,
 * checking nothing. ParkingConfirmPaymentBean, the confirmation answer, also carries an orderId
 * beside the payment state.
 */
package com.braberel.manager.ui.visit.bean;

import java.io.Serializable;

/**
 * A visitor's parking charge to collect, handed to VisitorInquiryParkingChargePaymentActivity.
 * paymentType: 0 offline (cash, the payer shown), 1 Alipay, 3 WeChat (qrCode holds the code to scan).
 */
public class VisitorInquiryParkingChargePaymentBean implements Serializable {

    private String orderId;
    private String orderNo;
    /**
     * totalPrice is text, so it is shown as given and never used in arithmetic here.
     */
    private String totalPrice;
    /**
     * As an int it reads 0 when never set, which the class comment names offline.
     */
    private int paymentType;
    private String payerName;
    private String payerVisitPurpose;
    /**
     * qrCode and the payer fields are all nullable Strings; nothing here requires the ones that
     * suit paymentType to be set.
     */
    private String qrCode;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayerVisitPurpose() {
        return payerVisitPurpose;
    }

    public void setPayerVisitPurpose(String payerVisitPurpose) {
        this.payerVisitPurpose = payerVisitPurpose;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

}
