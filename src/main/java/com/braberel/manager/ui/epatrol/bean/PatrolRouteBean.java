/*
 * Carries one route run through the route list and between screens. writeToParcel and the Parcel
 * constructor move the thirteen fields in one fixed order, using strings for text, ints for the
 * two counts and a byte for change, and CREATOR rebuilds a bean from that stream.
 * PatrolRouteDetailBean extends this class and adds columns, but parcelling goes through these
 * methods only, so a detail sent this way loses its own fields on the way.
 */
package com.braberel.manager.ui.epatrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子巡更路线：one run of a patrol route (routeLogId) as listed by the route list endpoint. It is
 * Parcelable so the route detail screen can hand an updated route back to the list.
 */
public class PatrolRouteBean implements Parcelable {
    private String routeId;
    private String routeLogId; //路线记录id
    private String routeName;
    private String status; //任务状态
    /**
     * The times are kept as the strings received and are not parsed or compared here.
     */
    private String planBeginTime; //计划执行开始时间
    private String planEndTime; //计划执行结束时间
    private String actualTime; //任务开始时间
    private String finishTime; //任务完成时间
    /**
     * pointCount and notDoneCount are plain ints that start at 0, and nothing here keeps
     * notDoneCount at or below pointCount.
     */
    private int pointCount; //巡更点总数量
    private int notDoneCount; //未巡数量
    private String dealUserName; //处理人
    private boolean change; //是否被更换
    private String nextPointName; //下一个巡更点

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

    /**
     * Lets a bean be built empty and filled through the setters, alongside the Parcel constructor.
     */
    public PatrolRouteBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    // The write order here is the read order in the Parcel constructor.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and reads back as null, so unset text fields come
        // through the trip unchanged.
        dest.writeString(this.routeId);
        dest.writeString(this.routeLogId);
        dest.writeString(this.routeName);
        dest.writeString(this.status);
        dest.writeString(this.planBeginTime);
        dest.writeString(this.planEndTime);
        dest.writeString(this.actualTime);
        dest.writeString(this.finishTime);
        // The counts go as ints, and reading one with another type would shift every value after
        // it.
        dest.writeInt(this.pointCount);
        dest.writeInt(this.notDoneCount);
        dest.writeString(this.dealUserName);
        dest.writeByte(this.change ? (byte) 1 : (byte) 0);
        dest.writeString(this.nextPointName);
    }

    /**
     * Called by CREATOR to rebuild a bean from a parcel written by writeToParcel.
     */
    protected PatrolRouteBean(Parcel in) {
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
        // Any nonzero byte reads as true, so the 1 or 0 written above maps back to the same value.
        this.change = in.readByte() != 0;
        this.nextPointName = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when unmarshalling, so it has to stay
     * public, static and named so.
     */
    public static final Parcelable.Creator<PatrolRouteBean> CREATOR = new Parcelable.Creator<PatrolRouteBean>() {
        @Override
        public PatrolRouteBean createFromParcel(Parcel source) {
            // Always builds a PatrolRouteBean, whatever subclass was written.
            return new PatrolRouteBean(source);
        }

        @Override
        public PatrolRouteBean[] newArray(int size) {
            // Only allocates the array, whose slots start null.
            return new PatrolRouteBean[size];
        }
    };
}
