/*
 * Holds one goods-release entry as four strings and passes it between Android components as a
 * Parcelable. The planned date and time are kept as two separate strings and are never combined or
 * parsed here.
 */
package com.braberel.manager.ui.universalqrcode.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A release of goods registered for the scanned owner: the goods, the planned day and time, and
 * the pass code.
 */
public class UQItemOutBean implements Parcelable {

    private String goods;
    private String planOutDate;
    private String planOutTime;
    private String passCode;

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getPlanOutDate() {
        return planOutDate;
    }

    public void setPlanOutDate(String planOutDate) {
        this.planOutDate = planOutDate;
    }

    public String getPlanOutTime() {
        return planOutTime;
    }

    public void setPlanOutTime(String planOutTime) {
        this.planOutTime = planOutTime;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public UQItemOutBean() {
    }

    /**
     * Reads goods, planOutDate, planOutTime, passCode in the order writeToParcel writes them; both
     * sides have to change together, or values shift into the wrong fields.
     */
    protected UQItemOutBean(Parcel in) {
        goods = in.readString();
        planOutDate = in.readString();
        planOutTime = in.readString();
        passCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods);
        dest.writeString(planOutDate);
        dest.writeString(planOutTime);
        dest.writeString(passCode);
    }

    /**
     * Static creator that Android looks up by name to rebuild instances; newArray returns an array
     * of nulls.
     */
    public static final Creator<UQItemOutBean> CREATOR = new Creator<UQItemOutBean>() {
        @Override
        public UQItemOutBean createFromParcel(Parcel in) {
            return new UQItemOutBean(in);
        }

        @Override
        public UQItemOutBean[] newArray(int size) {
            return new UQItemOutBean[size];
        }
    };
}
