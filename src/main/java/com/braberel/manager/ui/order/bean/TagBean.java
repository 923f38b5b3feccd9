/*
 * Carries one countersign tag with its tick, and can go between screens either serialized or
 * parcelled, since it implements both interfaces. The tick lives in the bean, so the adapters draw
 * it from the bean and a change to the bean shows on the next redraw.
 */
package com.braberel.manager.ui.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A countersign tag of a complaint order: its type code (countersignType) and name, and whether
 * it is ticked in the tag list. Serializable: the ticked tags go back in an Intent.
 */
public class TagBean implements Serializable, Parcelable {

    private String countersignType;
    private String countersignName;
    /**
     * Starts false for a new bean.
     */
    private boolean check;

    public String getCountersignType() {
        return countersignType;
    }

    public void setCountersignType(String countersignType) {
        this.countersignType = countersignType;
    }

    public String getCountersignName() {
        return countersignName;
    }

    public void setCountersignName(String countersignName) {
        this.countersignName = countersignName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public TagBean() {
    }

    protected TagBean(Parcel in) {
        this.countersignType = in.readString();
        this.countersignName = in.readString();
        // Parcel has no boolean write here, so the tick travels as a byte, and any nonzero byte
        // reads as true.
        this.check = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countersignType);
        dest.writeString(this.countersignName);
        // Written last, after the two strings, to match the read order in the Parcel constructor.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel source) {
            return new TagBean(source);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };
}
