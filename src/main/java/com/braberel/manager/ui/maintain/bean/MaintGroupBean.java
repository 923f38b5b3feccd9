/*
 * Holds one group maintenance task as a Serializable bean: address and name, the planned date,
 * type and status, charger and executor user details, room and period data, and several lists kept
 * as JSON text. Nearly every member is a plain field with a getter and a setter.
 * getMaintContentList and getMaintContentCheckList are the only methods that do work: on each call
 * they parse maintContent or maintContentChecked through JSONHelper.fromJsonList into
 * MaintContentBean lists. The steps are stored twice, as stepList and as stepListJSON, and nothing
 * here keeps the two matched, so changing one leaves the other as it was.
 */
package com.braberel.manager.ui.maintain.bean;

import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance also writes each OperationStepDetailBean held in stepList, so
 * those elements have to be serializable as well when the list is non-empty.
 */
public class MaintGroupBean implements Serializable {

    private String uuid;
    private String groupID;
    private String address;
    /**
     * maintContent and maintContentChecked hold JSON text of MaintContentBean lists, because the
     * two parsing getters read them that way; text stored here has to be in the form fromJsonList
     * accepts.
     */
    private String maintContent;
    private String maintContentAdded;
    private String maintContentChecked;
    /**
     * maintStatus and maintType are ints, so an unset value reads as 0, the same as an explicit 0.
     */
    private int maintStatus;
    private String major;
    private String minor;
    private String name;
    /**
     * chargerName is separate from chargerUserName; each has its own setter, and setting one does
     * not fill the other.
     */
    private String chargerName;
    private String picUrl;
    private String maintDate;
    private int maintType;
    private String typeID;
    private String startTime;
    private String communityId;
    private String workType;
    private String qrCode;
    private String chargerUserId;
    private String chargerUserMobile;
    private String chargerUserName;
    private String executorId;
    private String executorUserMobile;
    private String executorUserName;
    private String deviceRoomID;
    private String period;
    private String roomMaintID;
    /**
     * Declared as ArrayList rather than List, so setStepList accepts only ArrayList instances.
     */
    private ArrayList<OperationStepDetailBean> stepList;
    /**
     * stepListJSON, scenePictureJson and deviceMaintListJSON are only stored and returned; no
     * method in this class parses them.
     */
    private String stepListJSON;
    private String scenePictureJson;
    private String deviceMaintListJSON;
    private int deviceNum;  //房间设备的个数

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getChargerName() {
        return chargerName;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMaintContent() {
        return maintContent;
    }

    public void setMaintContent(String maintContent) {
        this.maintContent = maintContent;
    }

    public String getMaintContentAdded() {
        return maintContentAdded;
    }

    public void setMaintContentAdded(String maintContentAdded) {
        this.maintContentAdded = maintContentAdded;
    }

    public String getMaintContentChecked() {
        return maintContentChecked;
    }

    public void setMaintContentChecked(String maintContentChecked) {
        this.maintContentChecked = maintContentChecked;
    }

    public int getMaintStatus() {
        return maintStatus;
    }

    public void setMaintStatus(int maintStatus) {
        this.maintStatus = maintStatus;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMaintDate() {
        return maintDate;
    }

    public void setMaintDate(String maintDate) {
        this.maintDate = maintDate;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public int getMaintType() {
        return maintType;
    }

    public void setMaintType(int maintType) {
        this.maintType = maintType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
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
     * Parses maintContent again on every call, so each call returns a fresh list. Edits to that
     * list do not change maintContent; to keep them, build new JSON and pass it to
     * setMaintContent. The result for null or malformed text is whatever JSONHelper.fromJsonList
     * returns.
     */
    public List<MaintContentBean> getMaintContentList() {
        return JSONHelper.fromJsonList(maintContent, MaintContentBean.class);
    }

    /**
     * Works like getMaintContentList but reads maintContentChecked; maintContentAdded has no such
     * getter and is only returned as raw text.
     */
    public List<MaintContentBean> getMaintContentCheckList() {
        return JSONHelper.fromJsonList(maintContentChecked, MaintContentBean.class);
    }

    public String getDeviceRoomID() {
        return deviceRoomID;
    }

    public void setDeviceRoomID(String deviceRoomID) {
        this.deviceRoomID = deviceRoomID;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getRoomMaintID() {
        return roomMaintID;
    }

    public void setRoomMaintID(String roomMaintID) {
        this.roomMaintID = roomMaintID;
    }

    /**
     * Returns the stored list itself rather than a copy, so this bean sees any changes the caller
     * makes to it.
     */
    public ArrayList<OperationStepDetailBean> getStepList() {
        return stepList;
    }

    /**
     * Keeps the passed reference and leaves stepListJSON unchanged.
     */
    public void setStepList(ArrayList<OperationStepDetailBean> stepList) {
        this.stepList = stepList;
    }

    public String getStepListJSON() {
        return stepListJSON;
    }

    public void setStepListJSON(String stepListJSON) {
        this.stepListJSON = stepListJSON;
    }

    public String getDeviceMaintListJSON() {
        return deviceMaintListJSON;
    }

    public void setDeviceMaintListJSON(String deviceMaintListJSON) {
        this.deviceMaintListJSON = deviceMaintListJSON;
    }

    public String getScenePictureJson() {
        return scenePictureJson;
    }

    public void setScenePictureJson(String scenePictureJson) {
        this.scenePictureJson = scenePictureJson;
    }

    /**
     * deviceNum is set on its own and is not worked out from deviceMaintListJSON or from any list
     * size in this class.
     */
    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }
}
