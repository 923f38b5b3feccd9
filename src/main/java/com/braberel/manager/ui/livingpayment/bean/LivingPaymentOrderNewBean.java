package com.braberel.manager.ui.livingpayment.bean;

import java.util.List;

/**
 * One payment order in the newer order list (same fields as LivingPaymentOrderBean): number and id, house and address, who placed it (inuser,
 * inuserName, inuserType 103 for an owner) and from where (optSourceName), the money, its status
 * (0/1 waiting for payment, 2 to be written off, 3 written off, 4 write-off failed, 5 closed), the
 * remaining time to pay and the bills it pays.
 */
public class LivingPaymentOrderNewBean {

    private String orderNo;
    private String address;
    private String optSourceName;
    private double orderMoney;
    private int orderStatus;
    private String payRemainingTimeStr;
    private String referTime;
    private String inuser;
    private String inuserName;
    private int inuserType;
    private List<BillDetailListBean> billDetailList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOptSourceName() {
        return optSourceName;
    }

    public void setOptSourceName(String optSourceName) {
        this.optSourceName = optSourceName;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayRemainingTimeStr() {
        return payRemainingTimeStr;
    }

    public void setPayRemainingTimeStr(String payRemainingTimeStr) {
        this.payRemainingTimeStr = payRemainingTimeStr;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getInuser() {
        return inuser;
    }

    public void setInuser(String inuser) {
        this.inuser = inuser;
    }

    public String getInuserName() {
        return inuserName;
    }

    public void setInuserName(String inuserName) {
        this.inuserName = inuserName;
    }

    public int getInuserType() {
        return inuserType;
    }

    public void setInuserType(int inuserType) {
        this.inuserType = inuserType;
    }

    public List<BillDetailListBean> getBillDetailList() {
        return billDetailList;
    }

    public void setBillDetailList(List<BillDetailListBean> billDetailList) {
        this.billDetailList = billDetailList;
    }

    /** One charge item of the order with its total. */
    public static class BillDetailListBean {
        private String item;
        private String totalPrice;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
