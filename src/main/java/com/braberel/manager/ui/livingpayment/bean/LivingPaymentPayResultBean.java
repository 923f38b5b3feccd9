package com.braberel.manager.ui.livingpayment.bean;

/**
 * The payment result pushed by the server while waiting at the pay screen: the order's serial
 * number and its pay status ("1" paid).
 */
public class LivingPaymentPayResultBean {

    private String serialNumber;
    private String payStatus;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
