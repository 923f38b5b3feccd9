/*
 * Plain holder for a device's maintenance parameters, filled by Gson either from the
 * getDeviceCareInfo response or from the careInfo JSON string through
 * ParameterBean.getCareInfoBean. No field carries an annotation, so Gson matches JSON keys to
 * these field names directly. Renaming a field therefore makes that value stay null without any
 * error, because Gson skips keys it cannot match.
 */
package com.braberel.manager.ui.parameter.bean;

/**
 * Every field is a String, so times, periods and flags arrive as text for callers to convert, and
 * a key missing from the JSON leaves its field null.
 */
public class ParameterCareInfoBean {
    private String latestMaintID;//最近的一次保养记录
    private String latestMaintTime;//最近的一次保养时间
    private String company;//保养公司
    private String startTime;//保养开始时间
    private String endTime;//保养结束时间
    private String cycleTime;//保养周期
    private String planeTime;//计划保养
    private String maintType;//保养类型
    /**
     * Same key name that changeDevicePrincipal sends as its form field.
     */
    private String chargerUserId;//保养负责人
    private String chargerUserName;//负责人姓名
    private String chargerUserMobile;//负责人电话
    private String isMaint; //是否保养

    public String getLatestMaintID() {
        return latestMaintID;
    }

    public void setLatestMaintID(String latestMaintID) {
        this.latestMaintID = latestMaintID;
    }

    public String getLatestMaintTime() {
        return latestMaintTime;
    }

    public void setLatestMaintTime(String latestMaintTime) {
        this.latestMaintTime = latestMaintTime;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
    }

    public String getPlaneTime() {
        return planeTime;
    }

    public void setPlaneTime(String planeTime) {
        this.planeTime = planeTime;
    }

    public String getMaintType() {
        return maintType;
    }

    public void setMaintType(String maintType) {
        this.maintType = maintType;
    }

    public String getChargerUserId() {
        return chargerUserId;
    }

    public void setChargerUserId(String chargerUserId) {
        this.chargerUserId = chargerUserId;
    }

    public String getChargerUserName() {
        return chargerUserName;
    }

    public void setChargerUserName(String chargerUserName) {
        this.chargerUserName = chargerUserName;
    }

    public String getChargerUserMobile() {
        return chargerUserMobile;
    }

    public void setChargerUserMobile(String chargerUserMobile) {
        this.chargerUserMobile = chargerUserMobile;
    }

    public String getIsMaint() {
        return isMaint;
    }

    public void setIsMaint(String isMaint) {
        this.isMaint = isMaint;
    }
}
