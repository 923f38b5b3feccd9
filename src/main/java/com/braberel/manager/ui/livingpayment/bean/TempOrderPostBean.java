/*
 * Builds the body of a temporary order request: customer tax code, room, payer type, phone and
 * name, a total price, a customer id and a list of order lines. Gson writes each field under the
 * key given in @SerializedName, and the accessors only store and return fields. The outer class is
 * not Serializable while OrderDetailBean is, so only the lines can pass through Java serialization
 * on their own.
 */
package com.braberel.manager.ui.livingpayment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TempOrderPostBean {

    @SerializedName("customerTaxCode")
    private String customerTaxCode;
    /**
     * roomId and payUserType are strings, so whatever is set is written as a JSON string even when
     * it holds digits.
     */
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("payUserType")
    private String payUserType;
    @SerializedName("payUserPhone")
    private String payUserPhone;
    @SerializedName("payUserName")
    private String payUserName;
    /**
     * A double, while each line's money is text, and nothing ties the two together. A total built
     * by adding doubles carries binary error: 0.1 + 0.2 gives 0.30000000000000004, and Gson writes
     * that full digit string.
     */
    @SerializedName("totalPrice")
    private double totalPrice;
    @SerializedName("newseeCustomerId")
    private String newseeCustomerId;
    /**
     * Under Gson's default settings a null list is left out of the JSON rather than written as
     * null.
     */
    @SerializedName("orderDetail")
    private List<OrderDetailBean> orderDetail;

    public String getCustomerTaxCode() {
        return customerTaxCode;
    }

    public void setCustomerTaxCode(String customerTaxCode) {
        this.customerTaxCode = customerTaxCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPayUserType() {
        return payUserType;
    }

    public void setPayUserType(String payUserType) {
        this.payUserType = payUserType;
    }

    public String getPayUserPhone() {
        return payUserPhone;
    }

    public void setPayUserPhone(String payUserPhone) {
        this.payUserPhone = payUserPhone;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public void setPayUserName(String payUserName) {
        this.payUserName = payUserName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getNewseeCustomerId() {
        return newseeCustomerId;
    }

    public void setNewseeCustomerId(String newseeCustomerId) {
        this.newseeCustomerId = newseeCustomerId;
    }

    public List<OrderDetailBean> getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(List<OrderDetailBean> orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * One order line. Here chargeItemId and chargeStandardId are Strings, while the DetailsBean
     * types of the order beans keep them as int, so moving values between them needs a conversion
     * such as String.valueOf.
     */
    public static class OrderDetailBean implements Serializable {

        @SerializedName("billingStartTime")
        private String billingStartTime;
        @SerializedName("chargeStandardId")
        private String chargeStandardId;
        @SerializedName("billingEndTime")
        private String billingEndTime;
        @SerializedName("chargeItemId")
        private String chargeItemId;
        @SerializedName("money")
        private String money;

        public String getBillingStartTime() {
            return billingStartTime;
        }

        public void setBillingStartTime(String billingStartTime) {
            this.billingStartTime = billingStartTime;
        }

        public String getChargeStandardId() {
            return chargeStandardId;
        }

        public void setChargeStandardId(String chargeStandardId) {
            this.chargeStandardId = chargeStandardId;
        }

        public String getBillingEndTime() {
            return billingEndTime;
        }

        public void setBillingEndTime(String billingEndTime) {
            this.billingEndTime = billingEndTime;
        }

        public String getChargeItemId() {
            return chargeItemId;
        }

        public void setChargeItemId(String chargeItemId) {
            this.chargeItemId = chargeItemId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
