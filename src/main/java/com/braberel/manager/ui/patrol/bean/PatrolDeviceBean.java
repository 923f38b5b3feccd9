/*
 * Holds the data for one patrol device as plain fields with paired getters and setters, and does
 * no validation, parsing or conversion of its own. Every accessor reads or assigns exactly one
 * field, so no setter has side effects and call order does not matter. Dates, times, periods and
 * identifiers are all kept as raw strings; only the status and type are ints.
 */
package com.braberel.manager.ui.patrol.bean;

import com.braberel.manager.model.entity.PatrolPointEntity;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java serialization uses an
 * identifier computed from the class structure, and adding, removing or retyping a field changes
 * it. Serializing an instance succeeds only if the lists it holds and their elements are
 * serializable too.
 */
public class PatrolDeviceBean implements Serializable{
    /**
     * Each String field starts as null and each int field as 0 until a setter runs, so readers
     * must handle both defaults.
     */
    private String patrolSerialNum; //巡更编号
    private String picUrl;  //巡更图片
    private String startTime;   //巡更开始时间
    private String period;      //巡更周期
    private String deviceID;//巡更的设备Id
    private String patrolID; //	巡更Id
    private String name;   //设备名称
    private String deviceSerialNum; //编号
    private String patrolDate;   //巡更计划日期
    private String address; //所处位置
    private String communityId; //所属小区
    private String groupID; //所属项目
    private String sort;    //	排序
    private String intime;  //	入库时间
    /**
     * Stored as a bare int; this class defines no allowed values, and an instance that was never
     * set reads as 0.
     */
    private int patrolStatus;    //巡更状态
    /**
     * The charger identity appears in two pairs of fields, chargerUserName/chargerUserMobile and
     * chargerName/chargerMobile; they are independent, and setting one pair leaves the other
     * unchanged.
     */
    private String chargerUserId;    //负责人id
    private String chargerUserMobile;    //负责人手机
    private String chargerUserName;  //	负责人姓名
    private String chargerName;  //	负责人姓名
    private String chargerMobile;    //负责人手机
    private String executorId;        //执行人id
    private String executorUserMobile;    //执行人手机
    private String executorUserName;  //	执行人姓名
    private String  deviceRoomId;    //	所属房间
    private String  deviceRoomName; //	所属房间名称
    private String deviceRoomType;    //所属房间类型
    /**
     * The panel and point JSON strings sit beside panelList and keyPointList, but nothing here
     * parses one into the other, so the string and the list can disagree unless the caller fills
     * both.
     */
    private String patrolPanelJSON;    //巡更面板
    private String patrolPointJSON;  //	巡更点
    /**
     * Stored as a bare int with no range check here, reading 0 until set.
     */
    private int patrolType; //巡更类型
    private List<PatrolPanelBean> panelList;    //仪表数据列表
    /**
     * Uses the nested PatrolPointBean type of PatrolPointEntity, so changes to that nested type
     * change what this list holds.
     */
    private List<PatrolPointEntity.PatrolPointBean> keyPointList;    //抄表点
    /**
     * Like the panel and point pairs, stepListJSON and stepList are set independently, and neither
     * setter updates the other.
     */
    private String stepListJSON;    //操作步骤
    private List<OperationStepDetailBean> stepList;    //操作步骤
    private String patrolStartDate; //	巡更开始日期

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getPatrolID() {
        return patrolID;
    }

    public void setPatrolID(String patrolID) {
        this.patrolID = patrolID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceSerialNum() {
        return deviceSerialNum;
    }

    public void setDeviceSerialNum(String deviceSerialNum) {
        this.deviceSerialNum = deviceSerialNum;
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

    public String getChargerName() {
        return chargerName;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public String getChargerMobile() {
        return chargerMobile;
    }

    public void setChargerMobile(String chargerMobile) {
        this.chargerMobile = chargerMobile;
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

    public String getDeviceRoomType() {
        return deviceRoomType;
    }

    public void setDeviceRoomType(String deviceRoomType) {
        this.deviceRoomType = deviceRoomType;
    }

    public String getPatrolPanelJSON() {
        return patrolPanelJSON;
    }

    public void setPatrolPanelJSON(String patrolPanelJSON) {
        this.patrolPanelJSON = patrolPanelJSON;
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

    /**
     * Returns the stored list reference itself, so changes the caller makes to it change this
     * bean's state; it is null if never set.
     */
    public List<PatrolPointEntity.PatrolPointBean> getKeyPointList() {
        return keyPointList;
    }

    /**
     * Keeps the reference it is given rather than a copy, so later changes to the caller's list
     * show up here.
     */
    public void setKeyPointList(List<PatrolPointEntity.PatrolPointBean> keyPointList) {
        this.keyPointList = keyPointList;
    }

    /**
     * Returns the same list object it holds, with no defensive copy; callers should check for null
     * before iterating.
     */
    public List<PatrolPanelBean> getPanelList() {
        return panelList;
    }

    public void setPanelList(List<PatrolPanelBean> panelList) {
        this.panelList = panelList;
    }

    public String getStepListJSON() {
        return stepListJSON;
    }

    public void setStepListJSON(String stepListJSON) {
        this.stepListJSON = stepListJSON;
    }

    /**
     * Returns the held reference directly; null if setStepList was never called.
     */
    public List<OperationStepDetailBean> getStepList() {
        return stepList;
    }

    /**
     * Stores the caller's list as is; passing null clears it, and stepListJSON is left untouched.
     */
    public void setStepList(List<OperationStepDetailBean> stepList) {
        this.stepList = stepList;
    }

    /**
     * The period is an unparsed string, so any unit or format rules are applied outside this
     * class.
     */
    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * startTime, patrolDate and patrolStartDate are separate strings; this class neither checks
     * their format nor keeps them consistent with each other.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPatrolStartDate() {
        return patrolStartDate;
    }

    /**
     * Assigns without validation; an empty or malformed date string is stored exactly as given.
     */
    public void setPatrolStartDate(String patrolStartDate) {
        this.patrolStartDate = patrolStartDate;
    }
}
