/*
 * Maps one patrol point to a DBFlow table keyed by patrolSerialNum. The point's columns are its
 * type, enable flag, beacon identifiers, location, group and community. patrolList has no @Column,
 * so it is held only in memory on the object and is carried along when the object is serialized
 * into an Intent.
 */
package com.braberel.manager.ui.patrol.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * A single-device patrol point (巡更点) with its Bluetooth beacon, and the patrols planned on it.
 * The point is stored in DevicePatrolMain; its patrols (patrolList) are stored as
 * PatrolDeviceBean rows with the same patrolSerialNum.
 */
@Table(database = AppDatabase.class, name = "DevicePatrolMain")
public class PatrolBean implements Serializable {
    /**
     * This is the primary key, so saving a point whose serial number is already stored updates
     * that row instead of adding another.
     */
    @PrimaryKey
    @Column
    private String patrolSerialNum; //巡更编号
    /**
     * A primitive int, so a value never set reads as 0.
     */
    @Column
    private int patrolType;     //巡更方式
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
    private List<PatrolDeviceBean> patrolList;  //巡更计划

    public String getPatrolSerialNum() {
        return patrolSerialNum;
    }

    public void setPatrolSerialNum(String patrolSerialNum) {
        this.patrolSerialNum = patrolSerialNum;
    }

    public int getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(int patrolType) {
        this.patrolType = patrolType;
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

    public List<PatrolDeviceBean> getPatrolList() {
        return patrolList;
    }

    public void setPatrolList(List<PatrolDeviceBean> patrolList) {
        this.patrolList = patrolList;
    }

}
