/*
 * Holds a status text and a time text, and writes them to an Android Parcel and rebuilds them from
 * one.
 */
package com.braberel.manager.ui.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CSOBean implements Parcelable {

    private String status;
    private String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Status is written before time, and the Parcel constructor must read them in the same
        // order or the two values swap.
        parcel.writeString(this.status);
        parcel.writeString(this.time);
    }

    public CSOBean() {
    }

    protected CSOBean(Parcel in) {
        this.status = in.readString();
        this.time = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances, so
     * the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CSOBean> CREATOR = new Parcelable.Creator<CSOBean>() {
        @Override
        public CSOBean createFromParcel(Parcel source) {
            return new CSOBean(source);
        }

        @Override
        public CSOBean[] newArray(int size) {
            return new CSOBean[size];
        }
    };
}
