/*
 * Carries four strings for reporting an owner visit and can be passed between Android components
 * as a Parcelable. Values come from either constructor or from the setters. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, recordId, visitRuleType,
 * userAddress, roomId, or values land in the wrong fields on the receiving side.
 */
package com.braberel.manager.ui.inspection.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description：回访上报的Bean
 */

public class OwnerVisitReportBean implements Parcelable {
    private String recordId;
    private String visitRuleType;
    private String userAddress;
    private String roomId;

    public OwnerVisitReportBean(String recordId, String visitRuleType, String userAddress, String roomId) {
        this.recordId = recordId;
        this.visitRuleType = visitRuleType;
        this.userAddress = userAddress;
        this.roomId = roomId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getVisitRuleType() {
        return visitRuleType;
    }

    public void setVisitRuleType(String visitRuleType) {
        this.visitRuleType = visitRuleType;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset field crosses the parcel as null and is read back
        // as null.
        dest.writeString(this.recordId);
        dest.writeString(this.visitRuleType);
        dest.writeString(this.userAddress);
        dest.writeString(this.roomId);
    }

    /**
     * Leaves all four fields null until the setters are called.
     */
    public OwnerVisitReportBean() {

    }

    protected OwnerVisitReportBean(Parcel in) {
        this.recordId = in.readString();
        this.visitRuleType = in.readString();
        this.userAddress = in.readString();
        this.roomId = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<OwnerVisitReportBean> CREATOR = new Parcelable.Creator<OwnerVisitReportBean>() {
        @Override
        public OwnerVisitReportBean createFromParcel(Parcel source) {
            return new OwnerVisitReportBean(source);
        }

        @Override
        public OwnerVisitReportBean[] newArray(int size) {
            return new OwnerVisitReportBean[size];
        }
    };
}
