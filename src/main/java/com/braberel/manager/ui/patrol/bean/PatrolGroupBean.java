/*
 * Maps one device-group patrol point to a DBFlow table keyed by patrolSerialNum. The point's
 * columns are its work type, enable flag, beacon identifiers, location, group and community.
 * roomPatrolList has no @Column, so it is held only in memory on the object and travels with it
 * when it is serialized into an Intent.
 */
package com.braberel.manager.ui.patrol.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * A patrol point of a device group (设备组巡更) with its Bluetooth beacon, and the device rooms to
 * patrol there. The point is stored in DeviceGroupPatrolMain; its rooms (roomPatrolList) are
 * stored as PatrolGroupDeviceBean rows with the same patrolSerialNum.
 */
@Table(database = AppDatabase.class, name = "DeviceGroupPatrolMain")
public class PatrolGroupBean implements Serializable {
    /**
     * This is the primary key, so saving a point whose serial number is already stored updates
     * that row instead of adding another.
     */
    @PrimaryKey
    @Column
    private String patrolSerialNum; //巡更编号
    /**
     * This takes the place of the patrolType column found on single-device points. As a primitive
     * int it reads as 0 when never set.
     */
    @Column
    private int workType;
    @Column
    private boolean patrolEnable;
    /**
     * uuid, major and minor together identify the point's beacon. All three are kept as strings
     * just as they are set.
     */
    @Column
    private String uuid;    //蓝牙uuid
    @Column
    private String major;
    @Column
    private String minor;
    @Column
    private String location;    //所处位置
    @Column
    private String groupID;     //所属项目
    @Column
    private String communityId; //所属小区

    /**
     * Not a column, so it is null on a point loaded from the table and has to be set again after
     * each load.
     */
    private List<PatrolGroupDeviceBean> roomPatrolList;  //巡更房间

    public String getPatrolSerialNum() {
        return patrolSerialNum;
    }

    public void setPatrolSerialNum(String patrolSerialNum) {
        this.patrolSerialNum = patrolSerialNum;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public boolean isPatrolEnable() {
        return patrolEnable;
    }

    public void setPatrolEnable(boolean patrolEnable) {
        this.patrolEnable = patrolEnable;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public List<PatrolGroupDeviceBean> getRoomPatrolList() {
        return roomPatrolList;
    }

    public void setRoomPatrolList(List<PatrolGroupDeviceBean> roomPatrolList) {
        this.roomPatrolList = roomPatrolList;
    }

}
