/*
 * Holds one patrol route as plain fields with getters and setters, and lets it travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor define the format:
 * they must write and read the same fields in the same order with matching types. CREATOR is the
 * entry point Android uses to rebuild an instance or an array from a Parcel.
 */
package com.braberel.manager.ui.specialpatrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 巡检路线
 * <p>
 * planBeginTime title String 巡检点 计划开始时间时间
 * planEndTime title String 巡检点 计划结束时间
 * actualTime title String 巡检点 实际到达时间
 * finishTime title String 任务完成时间
 * pointCount title Int 巡检点总数量
 * notDoneCount title Int 未完成数量
 * dealUserName title String 处理人
 * change title boolean 是否被更换，TRUE: 是 FALSE:否
 * nextPointName title String 下一个巡检点
 * type int 类型 1：被统筹过来的路线 2：被委派过来的路线
 */

public class SpecialPatrolRouteBean implements Parcelable {

    private String routeId;
    private String routeLogId;
    private String routeName;
    private String status;//任务状态
    private String planBeginTime;//计划执行开始时间
    private String planEndTime;//计划执行结束时间
    private String actualTime;//任务开始时间
    private String finishTime;//任务完成时间
    private int pointCount;//巡检点总数量
    private int notDoneCount;//未完成数量
    private String dealUserName;//处理人
    private boolean change;//是否被更换，TRUE:是FALSE:否
    private String nextPointName;//下一个巡检点
    private int type;// 1：被统筹过来的路线 2：被委派过来的路线

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteLogId() {
        return routeLogId;
    }

    public void setRouteLogId(String routeLogId) {
        this.routeLogId = routeLogId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlanBeginTime() {
        return planBeginTime;
    }

    public void setPlanBeginTime(String planBeginTime) {
        this.planBeginTime = planBeginTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getActualTime() {
        return actualTime;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getNotDoneCount() {
        return notDoneCount;
    }

    public void setNotDoneCount(int notDoneCount) {
        this.notDoneCount = notDoneCount;
    }

    public String getDealUserName() {
        return dealUserName;
    }

    public void setDealUserName(String dealUserName) {
        this.dealUserName = dealUserName;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public String getNextPointName() {
        return nextPointName;
    }

    public void setNextPointName(String nextPointName) {
        this.nextPointName = nextPointName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: eight strings, two ints, a string, a byte, a
        // string and an int. The Parcel constructor reads them back in exactly this sequence, so
        // reordering or adding a field on one side only shifts every later value. writeString
        // accepts null, so unset string fields come back as null.
        dest.writeString(this.routeId);
        dest.writeString(this.routeLogId);
        dest.writeString(this.routeName);
        dest.writeString(this.status);
        dest.writeString(this.planBeginTime);
        dest.writeString(this.planEndTime);
        dest.writeString(this.actualTime);
        dest.writeString(this.finishTime);
        dest.writeInt(this.pointCount);
        dest.writeInt(this.notDoneCount);
        dest.writeString(this.dealUserName);
        // The boolean is stored as byte 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.change ? (byte) 1 : (byte) 0);
        dest.writeString(this.nextPointName);
        dest.writeInt(this.type);
    }

    /**
     * Leaves every string null, both counts and type at 0, and change false, until the setters
     * fill them.
     */
    public SpecialPatrolRouteBean() {
    }

    /**
     * Mirrors writeToParcel field by field; it is protected, so subclasses can reuse it while
     * outside code goes through CREATOR.
     */
    protected SpecialPatrolRouteBean(Parcel in) {
        this.routeId = in.readString();
        this.routeLogId = in.readString();
        this.routeName = in.readString();
        this.status = in.readString();
        this.planBeginTime = in.readString();
        this.planEndTime = in.readString();
        this.actualTime = in.readString();
        this.finishTime = in.readString();
        this.pointCount = in.readInt();
        this.notDoneCount = in.readInt();
        this.dealUserName = in.readString();
        this.change = in.readByte() != 0;
        this.nextPointName = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android looks for a public static field named CREATOR to unparcel this class, so the field
     * must keep this name and modifiers.
     */
    public static final Parcelable.Creator<SpecialPatrolRouteBean> CREATOR = new Parcelable.Creator<SpecialPatrolRouteBean>() {
        @Override
        public SpecialPatrolRouteBean createFromParcel(Parcel source) {
            return new SpecialPatrolRouteBean(source);
        }

        @Override
        public SpecialPatrolRouteBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, which Parcel then fills
            // when reading a typed array.
            return new SpecialPatrolRouteBean[size];
        }
    };
}
