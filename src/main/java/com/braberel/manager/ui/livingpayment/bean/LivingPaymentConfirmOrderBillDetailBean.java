/*
 * Holds one bill's period and total as text, and lets it travel as a Parcelable. The parcel
 * constructor reads the two strings in the same order that writeToParcel writes them. CREATOR is
 * how Android rebuilds an instance from a Parcel.
 */
package com.braberel.manager.ui.livingpayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bill (period and amount) in the order to confirm.
 */
public class LivingPaymentConfirmOrderBillDetailBean implements Parcelable {

    private String billPeriod;
    /**
     * Kept as a String, so no sums are done here.
     */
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

    public LivingPaymentConfirmOrderBillDetailBean() {
    }

    /**
     * Reads billPeriod and then totalPrice, matching writeToParcel. Both fields are strings, so
     * swapping the order on one side would silently swap the values.
     */
    protected LivingPaymentConfirmOrderBillDetailBean(Parcel in) {
        billPeriod = in.readString();
        totalPrice = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billPeriod);
        dest.writeString(totalPrice);
    }

    /**
     * Android finds this public static final CREATOR by reflection.
     * LivingPaymentConfirmOrderBillItemBean also uses it, through createTypedArrayList, to rebuild
     * each bill in its list.
     */
    public static final Creator<LivingPaymentConfirmOrderBillDetailBean> CREATOR = new Creator<LivingPaymentConfirmOrderBillDetailBean>() {
        @Override
        public LivingPaymentConfirmOrderBillDetailBean createFromParcel(Parcel in) {
            return new LivingPaymentConfirmOrderBillDetailBean(in);
        }

        @Override
        public LivingPaymentConfirmOrderBillDetailBean[] newArray(int size) {
            return new LivingPaymentConfirmOrderBillDetailBean[size];
        }
    };
}
