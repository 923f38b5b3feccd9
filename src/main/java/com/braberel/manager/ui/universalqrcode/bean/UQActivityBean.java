/*
 * Holds one activity entry as four strings and lets it travel between Android components as a
 * Parcelable. Setters fill the fields; writeToParcel flattens them, and the protected Parcel
 * constructor, reached through CREATOR, rebuilds them.
 */
package com.braberel.manager.ui.universalqrcode.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An activity the scanned owner has joined: its name, time span and the join code.
 */
public class UQActivityBean implements Parcelable {

    private String joinCode;
    private String activityName;
    private String inTimeTag;
    private String endTimeTag;

    public String getJoinCode() {
        return joinCode;
    }

    public void setJoinCode(String joinCode) {
        this.joinCode = joinCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getInTimeTag() {
        return inTimeTag;
    }

    public void setInTimeTag(String inTimeTag) {
        this.inTimeTag = inTimeTag;
    }

    public String getEndTimeTag() {
        return endTimeTag;
    }

    public void setEndTimeTag(String endTimeTag) {
        this.endTimeTag = endTimeTag;
    }

    public UQActivityBean() {
    }

    /**
     * Must read the fields in the order writeToParcel writes them (joinCode, activityName,
     * inTimeTag, endTimeTag), because a Parcel stores no field names; a field added or moved on
     * one side only shifts every later value.
     */
    protected UQActivityBean(Parcel in) {
        joinCode = in.readString();
        activityName = in.readString();
        inTimeTag = in.readString();
        endTimeTag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(joinCode);
        dest.writeString(activityName);
        dest.writeString(inTimeTag);
        dest.writeString(endTimeTag);
    }

    /**
     * Android finds this static field by name to recreate objects and typed arrays of this class.
     */
    public static final Creator<UQActivityBean> CREATOR = new Creator<UQActivityBean>() {
        @Override
        public UQActivityBean createFromParcel(Parcel in) {
            return new UQActivityBean(in);
        }

        @Override
        public UQActivityBean[] newArray(int size) {
            return new UQActivityBean[size];
        }
    };
}
