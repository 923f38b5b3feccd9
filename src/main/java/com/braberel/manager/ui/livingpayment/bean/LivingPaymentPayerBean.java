/*
 * Describes one payer of a house: ids, name, identity, contact flag, phone and address. It is
 * Parcelable, so it can be nested in LivingPaymentPayInfoBean, which writes it with
 * writeParcelable. The fields are written and read in one fixed order, and the boolean goes
 * through a single byte.
 */
package com.braberel.manager.ui.livingpayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LivingPaymentPayerBean implements Parcelable {
    private String houseId;
    private String payerId;
    private String payerName;
    private String payerIdentity;
    /**
     * This defaults to false, and its accessors are isContact and setContact.
     */
    private boolean isContact;
    private String payerPhone;
    private String payUserAddress;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayerIdentity() {
        return payerIdentity;
    }

    public void setPayerIdentity(String payerIdentity) {
        this.payerIdentity = payerIdentity;
    }

    public boolean isContact() {
        return isContact;
    }

    /**
     * The parameter is named contact, so isContact is assigned without this.
     */
    public void setContact(boolean contact) {
        isContact = contact;
    }

    public String getPayerPhone() {
        return payerPhone;
    }

    public void setPayerPhone(String payerPhone) {
        this.payerPhone = payerPhone;
    }

    public String getPayUserAddress() {
        return payUserAddress;
    }

    public void setPayUserAddress(String payUserAddress) {
        this.payUserAddress = payUserAddress;
    }

    public LivingPaymentPayerBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.houseId);
        dest.writeString(this.payerId);
        dest.writeString(this.payerName);
        dest.writeString(this.payerIdentity);
        // The flag is stored as one byte, 1 for true and 0 for false, and read back with != 0, so
        // any non-zero byte means true.
        dest.writeByte(this.isContact ? (byte) 1 : (byte) 0);
        dest.writeString(this.payerPhone);
        dest.writeString(this.payUserAddress);
    }

    /**
     * The fields are read in the order writeToParcel writes them: four strings, the flag byte,
     * then phone and address. A mismatch would shift every later value.
     */
    protected LivingPaymentPayerBean(Parcel in) {
        this.houseId = in.readString();
        this.payerId = in.readString();
        this.payerName = in.readString();
        this.payerIdentity = in.readString();
        this.isContact = in.readByte() != 0;
        this.payerPhone = in.readString();
        this.payUserAddress = in.readString();
    }

    /**
     * This is looked up by name when LivingPaymentPayInfoBean calls readParcelable with this
     * class's loader.
     */
    public static final Parcelable.Creator<LivingPaymentPayerBean> CREATOR = new Parcelable.Creator<LivingPaymentPayerBean>() {
        @Override
        public LivingPaymentPayerBean createFromParcel(Parcel source) {
            return new LivingPaymentPayerBean(source);
        }

        @Override
        public LivingPaymentPayerBean[] newArray(int size) {
            return new LivingPaymentPayerBean[size];
        }
    };
}
