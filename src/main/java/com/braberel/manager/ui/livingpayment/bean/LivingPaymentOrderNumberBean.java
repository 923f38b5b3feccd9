package com.braberel.manager.ui.livingpayment.bean;

/**
 * The order created for paying bills: its id and number.
 */
public class LivingPaymentOrderNumberBean {

    private String orderId;
    private String orderNo;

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
}
