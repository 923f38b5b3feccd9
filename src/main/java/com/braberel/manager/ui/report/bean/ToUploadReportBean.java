/*
 * Stores one pending report as a flat record. The @Table annotation maps the class to a table
 * named ToUploadReportBean, and each field is a column with a plain getter and setter that neither
 * checks nor converts. Every value is a String except the int id, so times, JSON and codes are
 * kept as the text they were written with and must be parsed by whoever reads them. The class
 * implements Serializable, so the whole record can also travel through Java serialization; that
 * requires every field type to stay serializable, and String and int both are.
 */
package com.braberel.manager.ui.report.bean;

import com.braberel.manager.dbuitls.db.annotation.Table;

import java.io.Serializable;

/**
 * 报事待上传：a report made while offline, kept in the upload store until it is sent.
 * reportUrlType picks the endpoint it is sent to; the fields of the other kinds stay empty.
 */
@Table(name = "ToUploadReportBean")
public class ToUploadReportBean implements Serializable {
    /**
     * Because this is an int, a record that was never given an id holds 0.
     */
    private int id; //自增id
    private String reportUrlType; //上报类型
    private String orderType; //报事类型
    private String subCode; //报事子类型
    /**
     * Stored next to subCode; no link between the two is checked.
     */
    private String subId;
    private String timeType; //处理时效
    private String orderRemark; //报事内容
    /**
     * images holds the local paths as JSON text and imageUrls holds the addresses already
     * uploaded; they are separate columns, and nothing in this class turns one into the other.
     */
    private String images; //本地图片路径json
    private String imageUrls; //已上传图片地址
    /**
     * Kept as a String; this class neither parses it nor fixes its format.
     */
    private String time; //报事时间
    /**
     * Stored as given; nothing here ties it to the user or room fields.
     */
    private String communityId;
    private String jtReportCodes;
    /**
     * The owner fields from userId to userAddress are independent columns; nothing keeps the name,
     * phone and address in step with the id.
     */
    private String userId; //业主id
    private String userName; //业主姓名
    private String userPhone; //业主电话
    private String userAddress; //业主地址
    private String roomId; //房屋id
    private String deviceId; //设备id
    private String deviceType; //设备类型
    private String warningInfoId; //设备告警id
    private String inspectLogId; //巡检记录id
    private String inspectPointId; //巡检点id
    /**
     * Nothing in the class enforces that only one of the inspect, patrol and electronic patrol
     * groups is filled; the setters accept any combination.
     */
    private String patrolLogId; //巡查记录id
    private String patrolPointId; //巡查点id
    private String patrolPointType; //巡查点类型
    private String epatrolType; //电子巡更结果
    private String epatrolPointLogId; //电子巡更点记录id
    private String epatrolContentId; //电子巡更要点id
    /**
     * Stored as text like time; the two are separate columns and are not compared here.
     */
    private String epatrolCompleteTime; //电子巡更完成时间

    public int getId() {
        return id;
    }

    /**
     * Accepts any int, including 0 or a negative value, with no check for duplicates.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getReportUrlType() {
        return reportUrlType;
    }

    /**
     * Accepts any text, including null; an unknown value is not caught here.
     */
    public void setReportUrlType(String reportUrlType) {
        this.reportUrlType = reportUrlType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getImages() {
        return images;
    }

    /**
     * Takes the JSON as a ready string: the caller serializes the path list before calling this,
     * and must parse it back after getImages.
     */
    public void setImages(String images) {
        this.images = images;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    /**
     * Separate from setImages; setting one leaves the other unchanged.
     */
    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getJtReportCodes() {
        return jtReportCodes;
    }

    public void setJtReportCodes(String jtReportCodes) {
        this.jtReportCodes = jtReportCodes;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getWarningInfoId() {
        return warningInfoId;
    }

    public void setWarningInfoId(String warningInfoId) {
        this.warningInfoId = warningInfoId;
    }

    public String getInspectLogId() {
        return inspectLogId;
    }

    public void setInspectLogId(String inspectLogId) {
        this.inspectLogId = inspectLogId;
    }

    public String getInspectPointId() {
        return inspectPointId;
    }

    public void setInspectPointId(String inspectPointId) {
        this.inspectPointId = inspectPointId;
    }

    public String getPatrolLogId() {
        return patrolLogId;
    }

    public void setPatrolLogId(String patrolLogId) {
        this.patrolLogId = patrolLogId;
    }

    public String getPatrolPointId() {
        return patrolPointId;
    }

    public void setPatrolPointId(String patrolPointId) {
        this.patrolPointId = patrolPointId;
    }

    public String getPatrolPointType() {
        return patrolPointType;
    }

    public void setPatrolPointType(String patrolPointType) {
        this.patrolPointType = patrolPointType;
    }

    public String getEpatrolType() {
        return epatrolType;
    }

    public void setEpatrolType(String epatrolType) {
        this.epatrolType = epatrolType;
    }

    public String getEpatrolPointLogId() {
        return epatrolPointLogId;
    }

    public void setEpatrolPointLogId(String epatrolPointLogId) {
        this.epatrolPointLogId = epatrolPointLogId;
    }

    public String getEpatrolContentId() {
        return epatrolContentId;
    }

    public void setEpatrolContentId(String epatrolContentId) {
        this.epatrolContentId = epatrolContentId;
    }

    public String getEpatrolCompleteTime() {
        return epatrolCompleteTime;
    }

    public void setEpatrolCompleteTime(String epatrolCompleteTime) {
        this.epatrolCompleteTime = epatrolCompleteTime;
    }
}
