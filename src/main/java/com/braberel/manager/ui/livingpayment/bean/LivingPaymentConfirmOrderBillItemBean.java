/*
 * Groups a charge item's name and address with its bills and parcels them as one nested structure.
 * writeToParcel writes the two strings, then the list through writeTypedList. writeTypedList hands
 * each element to LivingPaymentConfirmOrderBillDetailBean.writeToParcel. The parcel constructor
 * reads everything back in the same order, and the detail bean's CREATOR rebuilds each element.
 */
package com.braberel.manager.ui.livingpayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One charge item in the order to confirm: its name, the house address and its bills.
 */
public class LivingPaymentConfirmOrderBillItemBean implements Parcelable {

    private String item;
    private String itemAddress;
    /**
     * May be null. writeTypedList writes a null list as a length of -1, and createTypedArrayList
     * then returns null again, so a null list survives the trip as null rather than empty.
     */
    private List<LivingPaymentConfirmOrderBillDetailBean> billDetailList;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItemAddress() {
        return itemAddress;
    }

    public void setItemAddress(String itemAddress) {
        this.itemAddress = itemAddress;
    }

    public List<LivingPaymentConfirmOrderBillDetailBean> getBillDetailList() {
        return billDetailList;
    }

    public void setBillDetailList(List<LivingPaymentConfirmOrderBillDetailBean> billDetailList) {
        this.billDetailList = billDetailList;
    }

    public LivingPaymentConfirmOrderBillItemBean() {
    }

    protected LivingPaymentConfirmOrderBillItemBean(Parcel in) {
        item = in.readString();
        itemAddress = in.readString();
        // Read last because it is written last. Each element's fields are decoded by the detail
        // bean's own constructor, so that bean's field order matters here too.
        billDetailList = in.createTypedArrayList(LivingPaymentConfirmOrderBillDetailBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(item);
        dest.writeString(itemAddress);
        // Writes the length followed by each element. The elements must not be null-free only by
        // chance: writeTypedList marks null elements, and the reader turns them back into nulls.
        dest.writeTypedList(billDetailList);
    }

    /**
     * Parcel uses this to rebuild the item, and newArray supplies typed arrays for arrays of
     * items.
     */
    public static final Creator<LivingPaymentConfirmOrderBillItemBean> CREATOR = new Creator<LivingPaymentConfirmOrderBillItemBean>() {
        @Override
        public LivingPaymentConfirmOrderBillItemBean createFromParcel(Parcel in) {
            return new LivingPaymentConfirmOrderBillItemBean(in);
        }

        @Override
        public LivingPaymentConfirmOrderBillItemBean[] newArray(int size) {
            return new LivingPaymentConfirmOrderBillItemBean[size];
        }
    };
}
