/*
 * Holds one deposit entry as four strings and carries it between Android components as a
 * Parcelable; null field values survive a round trip because writeString and readString keep null.
 */
package com.braberel.manager.ui.universalqrcode.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcel deposited for the scanned owner: its id, place, time and remark.
 */
public class UQDepositBean implements Parcelable {

    private String id;
    private String address;
    private String intime;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public UQDepositBean() {
    }

    /**
     * Reads id, address, intime, remark in the same order writeToParcel writes them; any change to
     * one method's order has to be made in the other too.
     */
    protected UQDepositBean(Parcel in) {
        id = in.readString();
        address = in.readString();
        intime = in.readString();
        remark = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(address);
        dest.writeString(intime);
        dest.writeString(remark);
    }

    /**
     * Looked up by name when Android unflattens this class; newArray only allocates the empty
     * array.
     */
    public static final Creator<UQDepositBean> CREATOR = new Creator<UQDepositBean>() {
        @Override
        public UQDepositBean createFromParcel(Parcel in) {
            return new UQDepositBean(in);
        }

        @Override
        public UQDepositBean[] newArray(int size) {
            return new UQDepositBean[size];
        }
    };
}
