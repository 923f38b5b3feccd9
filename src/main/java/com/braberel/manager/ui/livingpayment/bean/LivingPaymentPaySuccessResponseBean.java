/*
 * Holds the result of the pay call in LivingPaymentService: a collection code, serial number,
 * short link and total price, all as strings. It is Parcelable so it can be passed between Android
 * components.
 */
package com.braberel.manager.ui.livingpayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LivingPaymentPaySuccessResponseBean implements Parcelable {
    private String qrCode;
    private String serialNumber;
    private String shortUrl;
    private String totalPrice;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * The no-argument constructor lets instances be built empty and then filled through the
     * setters.
     */
    public LivingPaymentPaySuccessResponseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in declaration order and the Parcel constructor reads them
        // in the same order, so both sides must change together when a field is added.
        dest.writeString(this.qrCode);
        dest.writeString(this.serialNumber);
        dest.writeString(this.shortUrl);
        dest.writeString(this.totalPrice);
    }

    protected LivingPaymentPaySuccessResponseBean(Parcel in) {
        this.qrCode = in.readString();
        this.serialNumber = in.readString();
        this.shortUrl = in.readString();
        this.totalPrice = in.readString();
    }

    /**
     * Android finds this CREATOR by name to rebuild the bean from a parcel, and newArray backs
     * typed array creation.
     */
    public static final Parcelable.Creator<LivingPaymentPaySuccessResponseBean> CREATOR = new Parcelable.Creator<LivingPaymentPaySuccessResponseBean>() {
        @Override
        public LivingPaymentPaySuccessResponseBean createFromParcel(Parcel source) {
            return new LivingPaymentPaySuccessResponseBean(source);
        }

        @Override
        public LivingPaymentPaySuccessResponseBean[] newArray(int size) {
            return new LivingPaymentPaySuccessResponseBean[size];
        }
    };
}
