/*
 * Bundles the data of one fee payment: order number, total, collection code, short link, payer,
 * paying data, house address and business label. It is Parcelable so it can travel in an Intent or
 * a Bundle. writeToParcel and the protected Parcel constructor must handle the fields in exactly
 * the same order, and CREATOR rebuilds an instance through that constructor.
 */
package com.braberel.manager.ui.livingpayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LivingPaymentPayInfoBean implements Parcelable {
    private String orderNo;
    private String totalPrice;
    private String qrcode;
    private String shortUrl;
    private LivingPaymentPayerBean payerBean;
    private LivingPaymentPayingBean payingBean;
    private String houseAddress;
    private String businessLabel;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public LivingPaymentPayerBean getPayerBean() {
        return payerBean;
    }

    public void setPayerBean(LivingPaymentPayerBean payerBean) {
        this.payerBean = payerBean;
    }

    public LivingPaymentPayingBean getPayingBean() {
        return payingBean;
    }

    public void setPayingBean(LivingPaymentPayingBean payingBean) {
        this.payingBean = payingBean;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getBusinessLabel() {
        return businessLabel;
    }

    public void setBusinessLabel(String businessLabel) {
        this.businessLabel = businessLabel;
    }

    public LivingPaymentPayInfoBean() {
    }

    /**
     * This returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeString(this.totalPrice);
        dest.writeString(this.qrcode);
        dest.writeString(this.shortUrl);
        // writeParcelable records the nested bean's class name before its fields and writes a null
        // bean as a null marker, so payerBean and payingBean may be null.
        dest.writeParcelable(this.payerBean, flags);
        dest.writeParcelable(this.payingBean, flags);
        // businessLabel is written before houseAddress, the reverse of the field declarations; the
        // constructor reads them in this same order, and changing only one side would swap the two
        // values.
        dest.writeString(this.businessLabel);
        dest.writeString(this.houseAddress);
    }

    protected LivingPaymentPayInfoBean(Parcel in) {
        this.orderNo = in.readString();
        this.totalPrice = in.readString();
        this.qrcode = in.readString();
        this.shortUrl = in.readString();
        // The nested class's loader is passed so that its CREATOR can be found when the parcel is
        // read in another context.
        this.payerBean = in.readParcelable(LivingPaymentPayerBean.class.getClassLoader());
        this.payingBean = in.readParcelable(LivingPaymentPayingBean.class.getClassLoader());
        this.businessLabel = in.readString();
        this.houseAddress = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances, and newArray
     * serves typed array creation.
     */
    public static final Parcelable.Creator<LivingPaymentPayInfoBean> CREATOR = new Parcelable.Creator<LivingPaymentPayInfoBean>() {
        @Override
        public LivingPaymentPayInfoBean createFromParcel(Parcel source) {
            return new LivingPaymentPayInfoBean(source);
        }

        @Override
        public LivingPaymentPayInfoBean[] newArray(int size) {
            return new LivingPaymentPayInfoBean[size];
        }
    };
}
