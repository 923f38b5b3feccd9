/*
 * Describes one site reservation in the QR code business data: an order id, a place name and a
 * list of booked time slots, each held by the nested bean. Both classes are Parcelable, which lets
 * them travel inside UQBusinessBean's reservationPlaceList. Each writes and reads its fields in
 * one fixed order.
 */
package com.braberel.manager.ui.universalqrcode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 公用二维码 ： 管家 任务 -- 场地预约 数据实体类
 */

public class UQItemSiteBean implements Parcelable {

    /**
     * The only declared constructor takes a Parcel, so Java provides no default constructor for
     * this class.
     */
    private String orderId;
    private String placeName;
    private List<UQItemSiteObjectBean> scheduleList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public List<UQItemSiteObjectBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<UQItemSiteObjectBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.placeName);
        // A null schedule list is written with length -1 and reads back as null.
        dest.writeTypedList(this.scheduleList);
    }

    protected UQItemSiteBean(Parcel in) {
        this.orderId = in.readString();
        this.placeName = in.readString();
        // Read in third place to match the write order, after the two strings.
        this.scheduleList = in.createTypedArrayList(UQItemSiteObjectBean.CREATOR);
    }

    public static final Creator<UQItemSiteBean> CREATOR = new Creator<UQItemSiteBean>() {
        @Override
        public UQItemSiteBean createFromParcel(Parcel source) {
            return new UQItemSiteBean(source);
        }

        @Override
        public UQItemSiteBean[] newArray(int size) {
            return new UQItemSiteBean[size];
        }
    };

    /**
     * Holds one booked time slot. Unlike the outer class, it has a public empty constructor.
     */
    public static class UQItemSiteObjectBean implements Parcelable {
        private String scheduleTime;

        public String getScheduleTime() {
            return scheduleTime;
        }

        public void setScheduleTime(String scheduleTime) {
            this.scheduleTime = scheduleTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The only field, so the write and read order cannot drift.
            dest.writeString(this.scheduleTime);
        }

        public UQItemSiteObjectBean() {
        }

        protected UQItemSiteObjectBean(Parcel in) {
            this.scheduleTime = in.readString();
        }

        /**
         * createTypedArrayList in the outer class uses this creator to rebuild each slot.
         */
        public static final Creator<UQItemSiteObjectBean> CREATOR = new Creator<UQItemSiteObjectBean>() {
            @Override
            public UQItemSiteObjectBean createFromParcel(Parcel source) {
                return new UQItemSiteObjectBean(source);
            }

            @Override
            public UQItemSiteObjectBean[] newArray(int size) {
                return new UQItemSiteObjectBean[size];
            }
        };
    }

}
