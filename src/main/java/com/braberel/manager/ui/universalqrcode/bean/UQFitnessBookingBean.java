/*
 * Holds one fitness booking entry as eight strings and carries it between Android components as a
 * Parcelable. No value is parsed or checked: the times stay as the text they were set with, and
 * any field may be null. The Parcel constructor and writeToParcel form a pair that must keep the
 * same field order.
 */
package com.braberel.manager.ui.universalqrcode.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fitness trainer booking of the scanned owner: its ids, kind and business, the time span,
 * the owner and the house.
 */
public class UQFitnessBookingBean implements Parcelable {

    private String id;
    private String orderId;
    private String bookingTypeName;
    private String businessName;
    private String startTime;
    private String endTime;
    private String userName;
    private String houseName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBookingTypeName() {
        return bookingTypeName;
    }

    public void setBookingTypeName(String bookingTypeName) {
        this.bookingTypeName = bookingTypeName;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public UQFitnessBookingBean() {
    }

    /**
     * Reads id, orderId, bookingTypeName, businessName, startTime, endTime, userName, houseName,
     * mirroring writeToParcel. Because all eight are strings, a swapped pair such as startTime and
     * endTime would still read without error and simply land in the wrong fields.
     */
    protected UQFitnessBookingBean(Parcel in) {
        id = in.readString();
        orderId = in.readString();
        bookingTypeName = in.readString();
        businessName = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        userName = in.readString();
        houseName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderId);
        dest.writeString(bookingTypeName);
        dest.writeString(businessName);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(userName);
        dest.writeString(houseName);
    }

    /**
     * Rebuilds bookings through the protected constructor; newArray gives an array of nulls of the
     * asked size.
     */
    public static final Creator<UQFitnessBookingBean> CREATOR = new Creator<UQFitnessBookingBean>() {
        @Override
        public UQFitnessBookingBean createFromParcel(Parcel in) {
            return new UQFitnessBookingBean(in);
        }

        @Override
        public UQFitnessBookingBean[] newArray(int size) {
            return new UQFitnessBookingBean[size];
        }
    };
}
