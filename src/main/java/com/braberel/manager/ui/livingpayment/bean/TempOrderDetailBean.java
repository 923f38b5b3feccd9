/*
 * Holds one temporary payment order as read from JSON: payer and house details, amounts, status
 * codes, links and a list of charge lines in the nested DetailsBean. Each @SerializedName repeats
 * its field's name, which pins the JSON key so that renaming a field in Java does not change what
 * is read or written. Both classes implement Serializable, so an order can pass whole through Java
 * serialization only while every element in its lists is serializable too. Accessors only store
 * and return fields.
 */
package com.braberel.manager.ui.livingpayment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TempOrderDetailBean implements Serializable {

    @SerializedName("billPDFUrl")
    private String billPDFUrl;//账单PDF文件的下载路径

    /**
     * When the "id" key is absent, Gson leaves this and the other int fields at Java's default of
     * 0, so a 0 cannot be told apart from a missing value.
     */
    @SerializedName("id")
    private int id;
    /**
     * inuser, inuserName and inuserType are three independent fields, and nothing here checks that
     * they agree.
     */
    @SerializedName("inuser")
    private String inuser;
    @SerializedName("inuserName")
    private String inuserName;
    @SerializedName("inuserType")
    private int inuserType;
    @SerializedName("invoiceTitle")
    private String invoiceTitle;
    /**
     * isPayment is an int code, not a boolean. The JSON value must be an integral number that fits
     * an int, or parsing fails.
     */
    @SerializedName("isPayment")
    private int isPayment;
    @SerializedName("mobileNum")
    private String mobileNum;
    @SerializedName("optSource")
    private int optSource;
    /**
     * Both amounts are kept as text exactly as received, so no rounding happens here, and any sum
     * or comparison must parse them first.
     */
    @SerializedName("orderMoney")
    private String orderMoney;
    @SerializedName("orderMoneyReal")
    private String orderMoneyReal;
    /**
     * orderStatus, optSource, inuserType, moneyType and userType are stored as raw int codes with
     * no mapping in this class.
     */
    @SerializedName("orderStatus")
    private int orderStatus;
    @SerializedName("payUserAddress")
    private String payUserAddress;
    /**
     * payUserHouseId is an int while payUserId is a String, so the two ids take different JSON
     * value types.
     */
    @SerializedName("payUserHouseId")
    private int payUserHouseId;
    @SerializedName("payUserId")
    private String payUserId;
    @SerializedName("payUserName")
    private String payUserName;
    @SerializedName("payUserPhone")
    private String payUserPhone;
    @SerializedName("qrCode")
    private String qrCode;
    /**
     * referTime is unparsed text, so its format is whatever the JSON holds.
     */
    @SerializedName("referTime")
    private String referTime;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("shortUrl")
    private String shortUrl;
    @SerializedName("moneyType")
    private int moneyType;
    @SerializedName("userType")
    private int userType;
    /**
     * Gson fills this with an ArrayList of DetailsBean. When the key is absent the field stays
     * null, so check for null before iterating.
     */
    @SerializedName("details")
    private List<DetailsBean> details;
    /**
     * Holds boxed Integers. A JSON null element becomes a null entry, which throws
     * NullPointerException if unboxed to int.
     */
    @SerializedName("payType")
    private List<Integer> payType;
    @SerializedName("businessLabel")
    private String businessLabel;
    /**
     * houseAddress and payUserAddress are separate keys, and each is read independently.
     */
    @SerializedName("houseAddress")
    private String houseAddress;

    public String getBillPDFUrl() {
        return billPDFUrl;
    }

    public void setBillPDFUrl(String billPDFUrl) {
        this.billPDFUrl = billPDFUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public int getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(int isPayment) {
        this.isPayment = isPayment;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public int getOptSource() {
        return optSource;
    }

    public void setOptSource(int optSource) {
        this.optSource = optSource;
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

    public int getPayUserHouseId() {
        return payUserHouseId;
    }

    public void setPayUserHouseId(int payUserHouseId) {
        this.payUserHouseId = payUserHouseId;
    }

    public String getPayUserId() {
        return payUserId;
    }

    public void setPayUserId(String payUserId) {
        this.payUserId = payUserId;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public void setPayUserName(String payUserName) {
        this.payUserName = payUserName;
    }

    public String getPayUserPhone() {
        return payUserPhone;
    }

    public void setPayUserPhone(String payUserPhone) {
        this.payUserPhone = payUserPhone;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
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

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean.
     */
    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public List<Integer> getPayType() {
        return payType;
    }

    public void setPayType(List<Integer> payType) {
        this.payType = payType;
    }

    public String getBusinessLabel() {
        return businessLabel;
    }

    public void setBusinessLabel(String businessLabel) {
        this.businessLabel = businessLabel;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    /**
     * One charge line of the order: the charge item and standard with their codes and names, the
     * billing period as two strings, and the line amount. It is Serializable because the outer
     * class holds a list of it; without that, Java serialization of the order would throw
     * NotSerializableException.
     */
    public static class DetailsBean implements Serializable {

        /**
         * The billing bounds are unparsed strings, so nothing here checks that the start comes
         * before the end.
         */
        @SerializedName("billingEndTime")
        private String billingEndTime;
        @SerializedName("billingStartTime")
        private String billingStartTime;
        @SerializedName("chargeItemCode")
        private String chargeItemCode;
        /**
         * The item and standard ids are ints, while their codes are strings. The int ids default
         * to 0 when their keys are absent.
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
         * Belongs to the line and is separate from the outer order's id, though both read the key
         * "id" at their own nesting level.
         */
        @SerializedName("id")
        private int id;
        /**
         * The line amount is text as received, and nothing here compares the total of the lines
         * with orderMoney.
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
