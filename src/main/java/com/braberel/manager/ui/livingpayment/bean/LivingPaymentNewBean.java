/*
 * Plain data holder for one living-payment record: an integer id and status, plus the amount,
 * payer address, time and serial number, all kept as strings and read or written only through the
 * getters and setters below.
 */
package com.braberel.manager.ui.livingpayment.bean;

public class LivingPaymentNewBean {
    private int id;
    /**
     * The amount is a String, so any arithmetic or numeric formatting needs the caller to parse it
     * first.
     */
    private String orderMoneyReal;
    /**
     * Status is a bare int, and this class gives its values no meaning.
     */
    private int orderStatus;
    private String payUserAddress;
    private String referTime;
    private String serialNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public void setOrderMoneyReal(String orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayUserAddress() {
        return payUserAddress;
    }

    public void setPayUserAddress(String payUserAddress) {
        this.payUserAddress = payUserAddress;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
