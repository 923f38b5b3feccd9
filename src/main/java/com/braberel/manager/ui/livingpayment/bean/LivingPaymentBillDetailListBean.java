package com.braberel.manager.ui.livingpayment.bean;

/**
 * One bill of a charge item in the bill detail: its period and amount.
 */
public class LivingPaymentBillDetailListBean {

    private String billPeriod;
    private String totalPrice;

    public String getBillPeriod() {
        return billPeriod;
    }

    public void setBillPeriod(String billPeriod) {
        this.billPeriod = billPeriod;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
