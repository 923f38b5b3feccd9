/*
 * Plain data holder for one maintenance job's detail: who did it and when, what was checked, the
 * contact and address, and the customer's appraisal. Each field is private and has a getter and
 * setter that store and return the value as given, with no checks or conversion. Times and dates
 * stay as strings in whatever form the source supplies them. No accessor depends on another, so
 * fields can be set in any order, and unset fields read back as null, or 0 for the int status.
 */
package com.braberel.manager.model.entity;

public class MaintDetailBean {

    private String maintCompany;
    /**
     * Like maintDate and startTime, this is kept as an opaque string, so nothing here checks its
     * format or that it comes after the start time.
     */
    private String finishTime;
    private String maintDate;
    private String executorMobile;
    private String executorName;
    /**
     * Stored as one string; any structure inside it is interpreted by the caller, not by this
     * class.
     */
    private String maintContentChecked;
    private String remarks;
    private String supplement;
    /**
     * Despite the plural name this is a single String, as is picUrls, so any splitting into
     * separate URLs happens outside this class.
     */
    private String sceneUrls;

    private String picUrls;//上门前图片
    private String startTime;//上门时间

    private String maintPhone;//联系电话
    private String maintContact;//联系人
    private String name;
    private String address;//报障地址

    private String appraiseContent;//评价内容
    private String appraiseImg;//评价上传的图片
    /**
     * A boxed Float, so an absent score reads back as null rather than 0; callers that unbox it to
     * float must check for null first.
     */
    private Float appraiseQuality;//上门质量评分
    private Float appraiseSpeed;//上门速度评分
    /**
     * A primitive int, so an unset status reads 0 and cannot be told apart from one explicitly set
     * to 0.
     */
    private int appraiseShow;//评价状态

    public String getMaintCompany() {
        return maintCompany;
    }

    public void setMaintCompany(String maintCompany) {
        this.maintCompany = maintCompany;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getExecutorMobile() {
        return executorMobile;
    }

    public void setExecutorMobile(String executorMobile) {
        this.executorMobile = executorMobile;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public String getSupplement() {
        return supplement;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public String getMaintContentChecked() {
        return maintContentChecked;
    }

    public void setMaintContentChecked(String maintContentChecked) {
        this.maintContentChecked = maintContentChecked;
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

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getMaintDate() {
        return maintDate;
    }

    public void setMaintDate(String maintDate) {
        this.maintDate = maintDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppraiseContent() {
        return appraiseContent;
    }

    public void setAppraiseContent(String appraiseContent) {
        this.appraiseContent = appraiseContent;
    }

    public String getAppraiseImg() {
        return appraiseImg;
    }

    public void setAppraiseImg(String appraiseImg) {
        this.appraiseImg = appraiseImg;
    }

    /**
     * Returns null when no quality score has been set.
     */
    public Float getAppraiseQuality() {
        return appraiseQuality;
    }

    public void setAppraiseQuality(Float appraiseQuality) {
        this.appraiseQuality = appraiseQuality;
    }

    public Float getAppraiseSpeed() {
        return appraiseSpeed;
    }

    public void setAppraiseSpeed(Float appraiseSpeed) {
        this.appraiseSpeed = appraiseSpeed;
    }

    /**
     * Returns 0 when the status was never set.
     */
    public int getAppraiseShow() {
        return appraiseShow;
    }

    public void setAppraiseShow(int appraiseShow) {
        this.appraiseShow = appraiseShow;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSceneUrls() {
        return sceneUrls;
    }

    public void setSceneUrls(String sceneUrls) {
        this.sceneUrls = sceneUrls;
    }
}
