/*
 * Holds one service order's details as a plain mutable record, where every field is a String with
 * its own getter and setter and no method touches any other field. Nothing is validated, parsed or
 * defaulted, so each value stays null until its setter is called. Callers must handle null and any
 * text format themselves.
 */
package com.braberel.manager.ui.order.bean;

/**
 * Only the implicit no-argument constructor exists, so every field starts null. Unlike CSOBean,
 * this class does not implement Parcelable.
 */
public class ServiceOrderBean {



    /**
     * Identifier-like values such as caseId and caseNo are kept as text, so leading zeros or
     * non-digit characters pass through unchanged.
     */
    private String caseFlag;
    private String caseId;
    private String caseNo;

    private String casePicUrl;
    /**
     * Every time field in this class is stored as raw text with no parsing. Sorting or comparing
     * two times therefore works on strings: "9:00" sorts after "10:00" unless the caller parses
     * the values first.
     */
    private String caseRequestTime;


    private String caseServiceTime;

    private String caseStatus;
    private String caseTypeId;
    private String caseTypeName;

    private String commSubjectId;
    private String givingStatus;

    private String inceptTime;
    private String inuserId;
    private String inuserName;
    private String inuserPhone;
    /**
     * This is a String rather than a boolean, so any text is accepted and callers must compare the
     * exact text they expect, including the null case.
     */
    private String isBackCall;
    private String orderBegintime;

    private String referTime;

    private String startDealTime;
    private String userName;
    private String userPhone;
    /**
     * Remark, house info, source name and feedback task type are free text, and any length or
     * content, including an empty string, is accepted.
     */
    private String  orderRemark;


    private String ownerHouseInfo;
    private String  sourceName;
    private String  feedbackTaskType;

    /**
     * Each getter returns the stored reference as it is, which is null if the matching setter was
     * never called or was given null.
     */
    public String getCaseFlag() {
        return caseFlag;
    }

    /**
     * Each setter overwrites the previous value without any check, so passing null clears the
     * field and repeated calls keep only the last value.
     */
    public void setCaseFlag(String caseFlag) {
        this.caseFlag = caseFlag;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getCasePicUrl() {
        return casePicUrl;
    }

    public void setCasePicUrl(String casePicUrl) {
        this.casePicUrl = casePicUrl;
    }

    public String getCaseRequestTime() {
        return caseRequestTime;
    }

    public void setCaseRequestTime(String caseRequestTime) {
        this.caseRequestTime = caseRequestTime;
    }

    public String getCaseServiceTime() {
        return caseServiceTime;
    }

    public void setCaseServiceTime(String caseServiceTime) {
        this.caseServiceTime = caseServiceTime;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public String getCaseTypeId() {
        return caseTypeId;
    }

    public void setCaseTypeId(String caseTypeId) {
        this.caseTypeId = caseTypeId;
    }

    public String getCaseTypeName() {
        return caseTypeName;
    }

    public void setCaseTypeName(String caseTypeName) {
        this.caseTypeName = caseTypeName;
    }

    public String getCommSubjectId() {
        return commSubjectId;
    }

    public void setCommSubjectId(String commSubjectId) {
        this.commSubjectId = commSubjectId;
    }

    public String getGivingStatus() {
        return givingStatus;
    }

    public void setGivingStatus(String givingStatus) {
        this.givingStatus = givingStatus;
    }

    public String getInceptTime() {
        return inceptTime;
    }

    public void setInceptTime(String inceptTime) {
        this.inceptTime = inceptTime;
    }

    public String getInuserId() {
        return inuserId;
    }

    public void setInuserId(String inuserId) {
        this.inuserId = inuserId;
    }

    public String getInuserName() {
        return inuserName;
    }

    public void setInuserName(String inuserName) {
        this.inuserName = inuserName;
    }

    public String getInuserPhone() {
        return inuserPhone;
    }

    public void setInuserPhone(String inuserPhone) {
        this.inuserPhone = inuserPhone;
    }

    public String getIsBackCall() {
        return isBackCall;
    }

    public void setIsBackCall(String isBackCall) {
        this.isBackCall = isBackCall;
    }

    public String getOrderBegintime() {
        return orderBegintime;
    }

    /**
     * The capitalisation differs from the other time fields ("Begintime" rather than "BeginTime").
     * Code that maps fields by name sees this exact spelling.
     */
    public void setOrderBegintime(String orderBegintime) {
        this.orderBegintime = orderBegintime;
    }

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getStartDealTime() {
        return startDealTime;
    }

    public void setStartDealTime(String startDealTime) {
        this.startDealTime = startDealTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOwnerHouseInfo() {
        return ownerHouseInfo;
    }

    public void setOwnerHouseInfo(String ownerHouseInfo) {
        this.ownerHouseInfo = ownerHouseInfo;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getFeedbackTaskType() {
        return feedbackTaskType;
    }

    /**
     * The last setter is no different from the others. Adding a field means adding a private
     * String with its own getter and setter, since nothing here is generated from a list.
     */
    public void setFeedbackTaskType(String feedbackTaskType) {
        this.feedbackTaskType = feedbackTaskType;
    }
}
