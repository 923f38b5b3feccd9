/*
 * Device record with three roles: it is deserialized from the device endpoints, stored as a row of
 * the local `device` table through ParameterBean_Table, and can be passed through Java
 * serialization. Nearly all fields are strings, including careInfo, which holds JSON that
 * getCareInfoBean parses on demand into ParameterCareInfoBean. getCareNameTel builds a display
 * label from the carer fields and puts 暂无 in place of missing parts.
 */
package com.braberel.manager.ui.parameter.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Needs a public no-argument constructor, here the implicit one, because
 * ParameterBean_Table.newInstance creates empty instances before loadFromCursor fills them.
 */
public class ParameterBean implements Serializable {
    /**
     * Primary key of the device table; update and delete statements find the row by this value.
     */
    private String deviceID;//设备ID

    private String name;//设备名称

    private String QRCode;//二维码

    private String serialNum;//设备编号

    private String location;//设备位置

    private String chargerName;//责任人

    private String chargerMobile;//责任电话

    private String carerName;//认养人

    private String carerMobile;//认养电话

    private String lastModifiedTime;//最近修改时间

    private String deviceStatus;//设备状态

    private String lastCareTime;//最近保养时间

    private String baseInfo;//基本参数

    private String patrolInfo;//巡更参数

    /**
     * Raw JSON text, stored as-is in its own column and turned into an object only by
     * getCareInfoBean.
     */
    private String careInfo;//保养参数

    private String categoryID;//分类参数

    private String picUrl;//图标地址

    private String isHaveMaintCharger;//是否有保养负责人

    private String isHavePatrolCharger;//是否有巡更负责人

    private String partitionId;//分区ID

    /**
     * Not one of the table's columns, so it is never written to the device table, and a bean read
     * back from it keeps the default 0.
     */
    private int isDeviceRoom;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getCarerName() {
        return carerName;
    }

    public void setCarerName(String carerName) {
        this.carerName = carerName;
    }

    public String getCarerMobile() {
        return carerMobile;
    }

    public void setCarerMobile(String carerMobile) {
        this.carerMobile = carerMobile;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getLastCareTime() {
        return lastCareTime;
    }

    public void setLastCareTime(String lastCareTime) {
        this.lastCareTime = lastCareTime;
    }

    public String getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(String baseInfo) {
        this.baseInfo = baseInfo;
    }

    public String getPatrolInfo() {
        return patrolInfo;
    }

    public void setPatrolInfo(String patrolInfo) {
        this.patrolInfo = patrolInfo;
    }

    public String getCareInfo() {
        return careInfo;
    }

    /**
     * Parses careInfo with a fresh Gson on each call, so the result is a new object that does not
     * follow later changes to careInfo. A null careInfo gives null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public ParameterCareInfoBean getCareInfoBean() {
        return new Gson().fromJson(careInfo, ParameterCareInfoBean.class);
    }

    public void setCareInfo(String careInfo) {
        this.careInfo = careInfo;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getIsHaveMaintCharger() {
        return isHaveMaintCharger;
    }

    public void setIsHaveMaintCharger(String isHaveMaintCharger) {
        this.isHaveMaintCharger = isHaveMaintCharger;
    }

    public String getIsHavePatrolCharger() {
        return isHavePatrolCharger;
    }

    public void setIsHavePatrolCharger(String isHavePatrolCharger) {
        this.isHavePatrolCharger = isHavePatrolCharger;
    }

    public String getPartitionId() {
        return partitionId;
    }

    public void setPartitionId(String partitionId) {
        this.partitionId = partitionId;
    }

    /**
     * Returns name(phone), with each part replaced by 暂无 when null or empty; for example a carer
     * with a name but no mobile gives that name followed by (暂无).
     */
    public String getCareNameTel(){
        //认养人
        String carerNameStr  = TextUtils.isEmpty(carerName) ? "暂无" : carerName;
        String carerTelStr = TextUtils.isEmpty(carerMobile) ? "暂无" : carerMobile;
        return carerNameStr+"("+carerTelStr+")";
    }

    public int getIsDeviceRoom() {
        return isDeviceRoom;
    }

    public void setIsDeviceRoom(int isDeviceRoom) {
        this.isDeviceRoom = isDeviceRoom;
    }
}
