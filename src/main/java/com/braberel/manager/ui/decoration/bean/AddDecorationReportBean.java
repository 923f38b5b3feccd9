/*
 * Extends the inspection report bean with four owner strings and chains its Parcel handling to the
 * parent. writeToParcel lets the parent write first and then appends userId, userName, userPhone
 * and userAddress. The Parcel constructor calls super(in) before reading those four in the same
 * order.
 */
package com.braberel.manager.ui.decoration.bean;

import android.os.Parcel;

import com.braberel.manager.ui.inspection.bean.AddInspectionReportBean;

/**
 * A fault report raised from a renovation inspection: the inspection report's fields plus the
 * owner of the renovated house (id, name, phone, address). Parcelable like its parent; the
 * owner fields are written after the parent's.
 */
public class AddDecorationReportBean extends AddInspectionReportBean {

    private String userId;
    private String userName;
    private String userPhone;
    private String userAddress;

    public AddDecorationReportBean() {
    }

    protected AddDecorationReportBean(Parcel in) {
        // Must come first: it consumes the parent's values, leaving the Parcel positioned at the
        // owner fields.
        super(in);
        userId = in.readString();
        userName = in.readString();
        userPhone = in.readString();
        userAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent first, matching the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userPhone);
        dest.writeString(userAddress);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    /**
     * Declared here so that unparcelling, which uses the CREATOR of the written class, builds an
     * AddDecorationReportBean and reads the owner fields, not just the parent's.
     */
    public static final Creator<AddDecorationReportBean> CREATOR = new Creator<AddDecorationReportBean>() {
        @Override
        public AddDecorationReportBean createFromParcel(Parcel source) {
            return new AddDecorationReportBean(source);
        }

        @Override
        public AddDecorationReportBean[] newArray(int size) {
            return new AddDecorationReportBean[size];
        }
    };
}
