/*
 * Holds one entry of a temporary order list as read from JSON: the address, operator fields, the
 * order id and number, three amount fields, a status code, a remaining-time text, the submit time
 * and the order's charge lines. Field names repeat the JSON keys through @SerializedName, and
 * every accessor only stores or returns a field. The nested DetailsBean has the same keys as
 * TempOrderDetailBean.DetailsBean but is a separate type, so lines from one cannot go into a list
 * of the other without copying.
 */
package com.braberel.manager.ui.livingpayment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TempOrderListBean implements Serializable {

    @SerializedName("address")
    private String address;
    @SerializedName("inuser")
    private String inuser;
    @SerializedName("inuserName")
    private String inuserName;
    /**
     * inuserType is an int code while inuser and inuserName are strings. An absent key leaves it
     * at 0.
     */
    @SerializedName("inuserType")
    private int inuserType;
    @SerializedName("mobileNum")
    private String mobileNum;
    @SerializedName("optSource")
    private int optSource;
    /**
     * optSourceName sits beside the optSource code, but the two are read independently and nothing
     * here keeps them consistent.
     */
    @SerializedName("optSourceName")
    private String optSourceName;
    /**
     * orderId is an int and orderNo is a String. An absent "orderId" key leaves it at 0.
     */
    @SerializedName("orderId")
    private int orderId;
    @SerializedName("orderMoney")
    private String orderMoney;
    @SerializedName("orderMoneyReal")
    private String orderMoneyReal;
    /**
     * Unlike orderMoney and orderMoneyReal, which are text, this is an int. A JSON value of 12 is
     * read as 12, while 12.5 fails to parse.
     */
    @SerializedName("orderMoneyTotal")
    private int orderMoneyTotal;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("orderStatus")
    private int orderStatus;
    /**
     * The remaining pay time arrives as ready-made text. No countdown is computed here, so the
     * value stays the same after parsing.
     */
    @SerializedName("payRemainingTimeStr")
    private String payRemainingTimeStr;
    @SerializedName("referTime")
    private String referTime;
    /**
     * Stays null when the key is absent. Otherwise Gson builds an ArrayList of the nested
     * DetailsBean.
     */
    @SerializedName("details")
    private List<DetailsBean> details;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public int getOptSource() {
        return optSource;
    }

    public void setOptSource(int optSource) {
        this.optSource = optSource;
    }

    public String getOptSourceName() {
        return optSourceName;
    }

    public void setOptSourceName(String optSourceName) {
        this.optSourceName = optSourceName;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderMoneyReal() {
        return orderMoneyReal;
    }

    public void setOrderMoneyReal(String orderMoneyReal) {
        this.orderMoneyReal = orderMoneyReal;
    }

    public int getOrderMoneyTotal() {
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(int orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    /**
     * Returns the live list, so edits made through it change this entry.
     */
    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One charge line of the listed order. It is Serializable so that the outer Serializable bean
     * can be written together with its details.
     */
    public static class DetailsBean implements Serializable {

        /**
         * The billing period bounds are plain strings and are not compared or parsed here.
         */
        @SerializedName("billingEndTime")
        private String billingEndTime;
        @SerializedName("billingStartTime")
        private String billingStartTime;
        @SerializedName("chargeItemCode")
        private String chargeItemCode;
        /**
         * The item and standard ids default to 0 when their keys are absent, so a read 0 cannot be
         * told apart from a missing key.
         */
        @SerializedName("chargeItemId")
        private int chargeItemId;
        @SerializedName("chargeItemName")
        private String chargeItemName;
        @SerializedName("chargeStandardCode")
        private String chargeStandardCode;
        @SerializedName("chargeStandardId")
        private int chargeStandardId;
        @SerializedName("chargeStandardName")
        private String chargeStandardName;
        /**
         * The line id, read from the "id" key inside each details element.
         */
        @SerializedName("id")
        private int id;
        /**
         * The amount is kept as text, and this class does not add it into orderMoneyTotal or the
         * other order amounts.
         */
        @SerializedName("money")
        private String money;

        public String getBillingEndTime() {
            return billingEndTime;
        }

        public void setBillingEndTime(String billingEndTime) {
            this.billingEndTime = billingEndTime;
        }

        public String getBillingStartTime() {
            return billingStartTime;
        }

        public void setBillingStartTime(String billingStartTime) {
            this.billingStartTime = billingStartTime;
        }

        public String getChargeItemCode() {
            return chargeItemCode;
        }

        public void setChargeItemCode(String chargeItemCode) {
            this.chargeItemCode = chargeItemCode;
        }

        public int getChargeItemId() {
            return chargeItemId;
        }

        public void setChargeItemId(int chargeItemId) {
            this.chargeItemId = chargeItemId;
        }

        public String getChargeItemName() {
            return chargeItemName;
        }

        public void setChargeItemName(String chargeItemName) {
            this.chargeItemName = chargeItemName;
        }

        public String getChargeStandardCode() {
            return chargeStandardCode;
        }

        public void setChargeStandardCode(String chargeStandardCode) {
            this.chargeStandardCode = chargeStandardCode;
        }

        public int getChargeStandardId() {
            return chargeStandardId;
        }

        public void setChargeStandardId(int chargeStandardId) {
            this.chargeStandardId = chargeStandardId;
        }

        public String getChargeStandardName() {
            return chargeStandardName;
        }

        public void setChargeStandardName(String chargeStandardName) {
            this.chargeStandardName = chargeStandardName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
