/*
 * Carries the data that choosing how to pay an order produces, and parcels it. Only the public
 * constructor sets the fields, and there are no setters. The parcel constructor reads
 * invoiceTitle, orderId and then payType, the same order that writeToParcel writes them.
 */
package com.braberel.manager.ui.livingpayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order being paid: its id, the pay method chosen (payType, 999 for paying by the owner's QR
 * code) and the invoice title. Parcelable: it travels inside LivingPaymentPayInfoBean.
 */
public class LivingPaymentPayingBean implements Parcelable {

    private String invoiceTitle;
    private String orderId;
    /**
     * A primitive int, written with writeInt and read with readInt. Changing its type would need
     * both methods changed together.
     */
    private int payType;

    /**
     * Sets all three fields at once. The values cannot change afterwards through this class.
     */
    public LivingPaymentPayingBean(String invoiceTitle, String orderId, int payType) {
        this.invoiceTitle = invoiceTitle;
        this.orderId = orderId;
        this.payType = payType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Must read in the exact order writeToParcel writes. The two strings come first, so swapping
     * them would silently exchange the title and the id.
     */
    protected LivingPaymentPayingBean(Parcel in) {
        invoiceTitle = in.readString();
        orderId = in.readString();
        payType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceTitle);
        dest.writeString(orderId);
        dest.writeInt(payType);
    }

    /**
     * Android uses this to rebuild the bean whenever a containing Parcelable reads it back.
     */
    public static final Creator<LivingPaymentPayingBean> CREATOR = new Creator<LivingPaymentPayingBean>() {
        @Override
        public LivingPaymentPayingBean createFromParcel(Parcel in) {
            return new LivingPaymentPayingBean(in);
        }

        @Override
        public LivingPaymentPayingBean[] newArray(int size) {
            return new LivingPaymentPayingBean[size];
        }
    };
}
