/*
 * Carries the confirm-order data between screens as a Parcelable. The empty constructor and the
 * setters build it in code, writeToParcel flattens the five fields, and CREATOR rebuilds an object
 * from the parcel through the protected constructor. The parcel stores no field names, only their
 * order, so both sides must read and write the same fields in the same sequence.
 */
package com.braberel.manager.ui.livingpayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The order to confirm before paying bills: the total, the house address, the business label,
 * the pay methods allowed and the charge items with their bills. Parcelable: it is passed to the
 * confirm screen in an Intent.
 */
public class LivingPaymentConfirmOrderBean implements Parcelable {

    private String totalPrice;
    private String houseAddress;
    private String businessLabel;
    private List<String> payType;
    private List<LivingPaymentConfirmOrderBillItemBean> payItem;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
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

    public List<String> getPayType() {
        return payType;
    }

    public void setPayType(List<String> payType) {
        this.payType = payType;
    }

    public List<LivingPaymentConfirmOrderBillItemBean> getPayItem() {
        return payItem;
    }

    public void setPayItem(List<LivingPaymentConfirmOrderBillItemBean> payItem) {
        this.payItem = payItem;
    }

    public LivingPaymentConfirmOrderBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: total, address, label, pay types, then
     * items. Adding or moving a field means changing both methods.
     */
    protected LivingPaymentConfirmOrderBean(Parcel in) {
        totalPrice = in.readString();
        houseAddress = in.readString();
        businessLabel = in.readString();
        // A list written as null comes back as null, not as an empty list.
        payType = in.createStringArrayList();
        // Each item is rebuilt with the item class's own CREATOR, so that class must stay
        // Parcelable, with its own read and write order matching.
        payItem = in.createTypedArrayList(LivingPaymentConfirmOrderBillItemBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalPrice);
        dest.writeString(houseAddress);
        dest.writeString(businessLabel);
        dest.writeStringList(payType);
        dest.writeTypedList(payItem);
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels the object; renaming it stops
     * the bean from being passed in an Intent.
     */
    public static final Creator<LivingPaymentConfirmOrderBean> CREATOR = new Creator<LivingPaymentConfirmOrderBean>() {
        @Override
        public LivingPaymentConfirmOrderBean createFromParcel(Parcel in) {
            return new LivingPaymentConfirmOrderBean(in);
        }

        @Override
        public LivingPaymentConfirmOrderBean[] newArray(int size) {
            return new LivingPaymentConfirmOrderBean[size];
        }
    };
}
