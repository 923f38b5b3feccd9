/*
 * Holds one payer customer read from JSON: id, kind, name, tax code and mobile phone, all as
 * strings, with plain accessors. It is Serializable, so it can pass through Java serialization.
 * The key "customerID" keeps its capital ID, so a JSON key spelled "customerId" would not fill
 * this field.
 */
package com.braberel.manager.ui.livingpayment.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TempPaymentUserBean implements Serializable {

    @SerializedName("customerID")
    private String customerID;

    @SerializedName("customerKind")
    private String customerKind;

    @SerializedName("customerName")
    private String customerName;

    /**
     * Uses the same key name as customerTaxCode in TempOrderPostBean, and the value is neither
     * checked nor formatted here.
     */
    @SerializedName("customerTaxCode")
    private String customerTaxCode;

    @SerializedName("mobilePhone")
    private String mobilePhone;

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCustomerKind() {
        return customerKind;
    }

    public void setCustomerKind(String customerKind) {
        this.customerKind = customerKind;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerTaxCode() {
        return customerTaxCode;
    }

    public void setCustomerTaxCode(String customerTaxCode) {
        this.customerTaxCode = customerTaxCode;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
