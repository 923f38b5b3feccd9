/*
 * Holds the values as plain fields with one getter and one setter each, and no logic between them.
 * Nothing is validated, converted or defaulted, so every field is null until its setter runs, and
 * a getter returns exactly the reference last set. All nineteen fields are Strings, including the
 * flag and the kind codes, so whoever builds or reads the object deals only in text. A caller
 * fills the fields it knows and leaves the rest null, so any reader of the object should expect
 * absent values.
 */
package com.braberel.manager.ui.report.bean;

/**
 * What a fault report raised from a task carries to the report page (sent as JSON): the task
 * log, the key point, the device or room, the place and the owner, the inspection or visit kind and
 * the device warning it comes from.
 */
public class ReportBusinessParam {

    private String taskLogId;
    private String keyPointId;
    private String keyPointName;
    private String keyPointType;
    /**
     * Stored unchecked, so whatever format the sender uses passes through unchanged.
     */
    private String bluetoothUuid;
    private String deviceId;
    private String deviceName;
    private String deviceNum;
    /**
     * A String, not a boolean: it is compared and serialized as text, and an unset value is null
     * rather than false.
     */
    private String isDeviceRoom;
    /**
     * Like keyPointType and visitRuleType, this is a code kept as text; this class puts no limit
     * on which values it may hold.
     */
    private String inspectType;
    private String position;
    private String roomId;
    private String userId;
    /**
     * userName, userPhone and userAddress travel next to userId unchecked; nothing here keeps them
     * consistent with it.
     */
    private String userName;
    private String userPhone;
    private String userAddress;
    private String recordId;
    private String visitRuleType;
    private String warningInfoId;

    public String getTaskLogId() {
        return taskLogId;
    }

    public void setTaskLogId(String taskLogId) {
        this.taskLogId = taskLogId;
    }

    public String getKeyPointId() {
        return keyPointId;
    }

    public void setKeyPointId(String keyPointId) {
        this.keyPointId = keyPointId;
    }

    public String getKeyPointName() {
        return keyPointName;
    }

    public void setKeyPointName(String keyPointName) {
        this.keyPointName = keyPointName;
    }

    public String getKeyPointType() {
        return keyPointType;
    }

    public void setKeyPointType(String keyPointType) {
        this.keyPointType = keyPointType;
    }

    public String getBluetoothUuid() {
        return bluetoothUuid;
    }

    public void setBluetoothUuid(String bluetoothUuid) {
        this.bluetoothUuid = bluetoothUuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getIsDeviceRoom() {
        return isDeviceRoom;
    }

    public void setIsDeviceRoom(String isDeviceRoom) {
        this.isDeviceRoom = isDeviceRoom;
    }

    public String getInspectType() {
        return inspectType;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getVisitRuleType() {
        return visitRuleType;
    }

    public void setVisitRuleType(String visitRuleType) {
        this.visitRuleType = visitRuleType;
    }

    public String getWarningInfoId() {
        return warningInfoId;
    }

    public void setWarningInfoId(String warningInfoId) {
        this.warningInfoId = warningInfoId;
    }
}
