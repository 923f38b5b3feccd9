/*
 * Holds one patrol task of a device group: serial number, dates, status, device room, community
 * and group IDs, person in charge, executor, work type and start time. Several data sets appear
 * twice. Patrol points exist as keyPointList and as the JSON strings patrolPointJSON and
 * patrolListJSON, and steps exist as stepList and as stepListJSON. Nothing in this class converts
 * between the two forms, so the copies agree only if whoever fills the bean sets both. The class
 * is Serializable, but Java serialization of a bean with a non-null stepList or keyPointList works
 * only if those element types are serializable too.
 */
package com.braberel.manager.ui.patrol.bean;

import com.braberel.manager.model.entity.PatrolPointEntity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolGroupDeviceBean implements Serializable {
    private String patrolSerialNum;
    private String picUrl;
    private String patrolID;
    private String patrolDate;
    private String address;
    /**
     * An int that stays 0 until it is set.
     */
    private int patrolStatus;
    private String deviceRoomId;
    private String deviceRoomName;
    /**
     * Raw JSON text that nothing in this class parses. Turning it back into objects needs a
     * separate Gson call with the right element type.
     */
    private String patrolPointJSON;
    private String patrolListJSON;
    /**
     * Held as text, so any ordering by this value compares strings, and "10" sorts before "9".
     */
    private String sort;
    private String communityId;
    private String groupID;
    private String intime;
    private String chargerUserId;
    private String chargerUserMobile;
    private String chargerUserName;
    private String executorId;
    private String executorUserMobile;
    private String executorUserName;
    /**
     * An int that defaults to 0. PatrolGroupBean_Table stores a column with the same name as
     * INTEGER.
     */
    private int workType;
    /**
     * Typed form of the patrol points. It is null until set and is independent of the two JSON
     * strings above.
     */
    private List<PatrolPointEntity.PatrolPointBean> keyPointList;

    private String period;

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList. The getter
     * returns the same list object, so changes made through it show up in the bean.
     */
    private ArrayList<OperationStepDetailBean> stepList;

    /**
     * Text form of the steps, set and read separately from stepList.
     */
    private String stepListJSON;

    /**
     * Plain text; no format is checked here.
     */
    private String startTime;

    public String getPatrolSerialNum() {
        return patrolSerialNum;
    }

    public void setPatrolSerialNum(String patrolSerialNum) {
        this.patrolSerialNum = patrolSerialNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPatrolID() {
        return patrolID;
    }

    public void setPatrolID(String patrolID) {
        this.patrolID = patrolID;
    }

    public String getPatrolDate() {
        return patrolDate;
    }

    public void setPatrolDate(String patrolDate) {
        this.patrolDate = patrolDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPatrolStatus() {
        return patrolStatus;
    }

    public void setPatrolStatus(int patrolStatus) {
        this.patrolStatus = patrolStatus;
    }

    public String getDeviceRoomId() {
        return deviceRoomId;
    }

    public void setDeviceRoomId(String deviceRoomId) {
        this.deviceRoomId = deviceRoomId;
    }

    public String getDeviceRoomName() {
        return deviceRoomName;
    }

    public void setDeviceRoomName(String deviceRoomName) {
        this.deviceRoomName = deviceRoomName;
    }

    public String getPatrolPointJSON() {
        return patrolPointJSON;
    }

    public void setPatrolPointJSON(String patrolPointJSON) {
        this.patrolPointJSON = patrolPointJSON;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getChargerUserId() {
        return chargerUserId;
    }

    public void setChargerUserId(String chargerUserId) {
        this.chargerUserId = chargerUserId;
    }

    public String getChargerUserMobile() {
        return chargerUserMobile;
    }

    public void setChargerUserMobile(String chargerUserMobile) {
        this.chargerUserMobile = chargerUserMobile;
    }

    public String getChargerUserName() {
        return chargerUserName;
    }

    public void setChargerUserName(String chargerUserName) {
        this.chargerUserName = chargerUserName;
    }

    public String getExecutorId() {
        return executorId;
    }

    public void setExecutorId(String executorId) {
        this.executorId = executorId;
    }

    public String getExecutorUserMobile() {
        return executorUserMobile;
    }

    public void setExecutorUserMobile(String executorUserMobile) {
        this.executorUserMobile = executorUserMobile;
    }

    public String getExecutorUserName() {
        return executorUserName;
    }

    public void setExecutorUserName(String executorUserName) {
        this.executorUserName = executorUserName;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public String getPatrolListJSON() {
        return patrolListJSON;
    }

    public void setPatrolListJSON(String patrolListJSON) {
        this.patrolListJSON = patrolListJSON;
    }

    public List<PatrolPointEntity.PatrolPointBean> getKeyPointList() {
        return keyPointList;
    }

    public void setKeyPointList(List<PatrolPointEntity.PatrolPointBean> keyPointList) {
        this.keyPointList = keyPointList;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public ArrayList<OperationStepDetailBean> getStepList() {
        return stepList;
    }

    public void setStepList(ArrayList<OperationStepDetailBean> stepList) {
        this.stepList = stepList;
    }

    public String getStepListJSON() {
        return stepListJSON;
    }

    public void setStepListJSON(String stepListJSON) {
        this.stepListJSON = stepListJSON;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Accessors for patrolStartDate, a String kept separately from startTime and patrolDate. Its
     * field is declared at the end of the class, which Java allows.
     */
    public String getPatrolStartDate() {
        return patrolStartDate;
    }

    public void setPatrolStartDate(String patrolStartDate) {
        this.patrolStartDate = patrolStartDate;
    }

    private String patrolStartDate;
}
