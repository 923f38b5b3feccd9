/*
 * Holds one maintenance task as a Serializable bean, so it can be passed whole through Java
 * serialization. Most members are plain getter and setter pairs with no checks, so any field may
 * be null, and the two int fields read zero until they are set. The maintenance contents, the
 * checked contents and the scene pictures are kept as JSON strings. Two helper methods turn the
 * content strings into MaintContentBean lists through JSONHelper on each call. The step list is
 * held both as objects and as a JSON string, and nothing here keeps the two in step.
 */
package com.braberel.manager.ui.maintain.bean;

import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.JSONHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so instances start empty and are filled through
 * setters.
 */
public class MaintBean implements Serializable{

    private String uuid;
    private String deviceID; //设备ID
    private String groupID; //位置ID
    private String address;
    private String maintID;
    private String maintCompany;//计划维护公司
    private String maintContent; //维护内容
    private String maintContentAdded; //新增的维护项（巡检）
    private String maintContentChecked; //维护内容（巡检）
    /**
     * A raw int with no range check; zero means it was never set or was sent as zero.
     */
    private int maintStatus;
    private String maintPhone;
    private String maintContact;
    private String name;
    private String picUrl;
    private String chargerName;
    private String major; //专业
    private String minor;
    private String maintDate;//计划维护时间
    private String serialNum;
    private String typeID;
    /**
     * Like maintStatus, this is a plain int that reads zero when never set.
     */
    private int maintType;
    private String startTime;
    private String communityId;
    private String workType; //工作类型
    private String qrCode; //设备维护标签 json二维码
    /**
     * Nothing in this class converts between stepList and stepListJSON, so whoever sets one must
     * also set the other if both are read later.
     */
    private List<OperationStepDetailBean> stepList;
    private String stepListJSON;

    private String maintCategory;//维修类别
    private String chargerUserId;//设备负责人Id
    private String chargerUserMobile;//设备负责人联系方式
    private String chargerUserName;//设备负责人
    private String executorId;//维护人ID
    private String executorUserMobile;//维护人联系方式
    private String executorUserName;//维护人
    private String period;//维护周期
    /**
     * Kept as raw JSON text; no method here parses it.
     */
    private String scenePictureJson;//现场图片
    /**
     * uuid is stored apart from maintID, and nothing in this class derives one from the other.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * chargerName and chargerUserName are separate fields, and setting one leaves the other
     * unchanged.
     */
    public String getChargerName() {
        return chargerName;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public String getMaintCompany() {
        return maintCompany;
    }

    public void setMaintCompany(String maintCompany) {
        this.maintCompany = maintCompany;
    }



    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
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

    /**
     * Changing this text changes what getMaintContentList returns on its next call.
     */
    public String getMaintContent() {
        return maintContent;
    }

    public void setMaintContent(String maintContent) {
        this.maintContent = maintContent;
    }

    /**
     * maintContentAdded is only stored and returned; unlike maintContent and maintContentChecked,
     * it has no list helper.
     */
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


    public String getMaintID() {
        return maintID;
    }

    public void setMaintID(String maintID) {
        this.maintID = maintID;
    }

    /**
     * Returns the code exactly as set; no value is checked or mapped here.
     */
    public int getMaintStatus() {
        return maintStatus;
    }

    public void setMaintStatus(int maintStatus) {
        this.maintStatus = maintStatus;
    }

    public String getMaintPhone() {
        return maintPhone;
    }

    public void setMaintPhone(String maintPhone) {
        this.maintPhone = maintPhone;
    }

    public String getMaintContact() {
        return maintContact;
    }

    public void setMaintContact(String maintContact) {
        this.maintContact = maintContact;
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

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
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

    public String getMaintCategory() {
        return maintCategory;
    }

    public void setMaintCategory(String maintCategory) {
        this.maintCategory = maintCategory;
    }

    /**
     * Parses maintContent again on every call, so editing the returned list does not change
     * maintContent; to keep an edit, write new JSON through setMaintContent.
     */
    public List<MaintContentBean> getMaintContentList(){
        return JSONHelper.fromJsonList(maintContent, MaintContentBean.class);
    }
    /**
     * Works like getMaintContentList but reads maintContentChecked, so it changes only through
     * setMaintContentChecked.
     */
    public List<MaintContentBean> getMaintContentCheckList(){
        return JSONHelper.fromJsonList(maintContentChecked, MaintContentBean.class);
    }

    /**
     * Returns the stored reference, so any change a caller makes to the list shows in this bean
     * too.
     */
    public List<OperationStepDetailBean> getStepList() {
        return stepList;
    }

    /**
     * Keeps the given list reference without copying it and leaves stepListJSON untouched.
     */
    public void setStepList(List<OperationStepDetailBean> stepList) {
        this.stepList = stepList;
    }

    public String getStepListJSON() {
        return stepListJSON;
    }

    /**
     * Only replaces the text; stepList is not rebuilt from it.
     */
    public void setStepListJSON(String stepListJSON) {
        this.stepListJSON = stepListJSON;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getScenePictureJson() {
        return scenePictureJson;
    }

    /**
     * Accepts any string without validation, and it is not turned into pictures here.
     */
    public void setScenePictureJson(String scenePictureJson) {
        this.scenePictureJson = scenePictureJson;
    }


}
