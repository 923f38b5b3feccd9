/*
 * Holds the fields of one record read from JSON by Gson, including item codes and numbers, firm,
 * community, recipient, operator, user and pickup details, and it is passed around as a
 * Serializable object. Each field has a plain getter and setter with no checks or conversion.
 * Times, codes and phone numbers therefore stay exactly the strings the JSON supplied. Only
 * expFirmCode is renamed on the wire, through its SerializedName annotation.
 */
package com.braberel.manager.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserExpressBean implements Serializable {

    /**
     * Boolean and int fields default to false or 0 when the JSON leaves out their key. A record
     * without accepted therefore reads as not accepted, and one without agreement reads as false.
     */
    private boolean accepted;
    private String accepter;
    private String accepterContact;
    /**
     * Time values are kept as raw strings. No parsing or formatting happens here, so their format
     * is whatever the JSON holds.
     */
    private String accepterTime;
    private boolean agreement;
    private String communityId;
    private String communityName;
    private String expCheckedInTime;
    private String expCode;
    private String expFirm;
    /**
     * Gson fills this field from the key expFirmId and not from expFirmCode. With no alternate
     * name given, a JSON key spelled expFirmCode is not read into it.
     */
    @SerializedName("expFirmId")
    private String expFirmCode;

    private String expId;
    private String expMemo;
    private String expNo;
    private String operatorName;
    private String operatorPhone;
    private String userAddress;
    private String userId;
    private String userName;
    private String userPhone;
    private String userSource;
    private String otherPhone;
    private String intime;
    /**
     * expSource is numeric while expSourceStr is a separate string. Nothing here derives one from
     * the other, so setting only one of them can leave the two out of step.
     */
    private int expSource;
    private String expSourceStr;
    private String roomId;
    /**
     * getType and getTypeStr form another independent pair. Their accessors are named getGetType
     * and getGetTypeStr because they add the bean prefix to field names that already begin with
     * get.
     */
    private String getTypeStr;
    private String getType;

    public String getExpFirmCode() {
        return expFirmCode;
    }

    public void setExpFirmCode(String expFirmCode) {
        this.expFirmCode = expFirmCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public String getAccepter() {
        return accepter;
    }

    public void setAccepter(String accepter) {
        this.accepter = accepter;
    }

    public String getAccepterContact() {
        return accepterContact;
    }

    public void setAccepterContact(String accepterContact) {
        this.accepterContact = accepterContact;
    }

    public String getAccepterTime() {
        return accepterTime;
    }

    public void setAccepterTime(String accepterTime) {
        this.accepterTime = accepterTime;
    }

    public boolean isAgreement() {
        return agreement;
    }

    public void setAgreement(boolean agreement) {
        this.agreement = agreement;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getExpCheckedInTime() {
        return expCheckedInTime;
    }

    public void setExpCheckedInTime(String expCheckedInTime) {
        this.expCheckedInTime = expCheckedInTime;
    }

    public String getExpCode() {
        return expCode;
    }

    public void setExpCode(String expCode) {
        this.expCode = expCode;
    }

    public String getExpFirm() {
        return expFirm;
    }

    public void setExpFirm(String expFirm) {
        this.expFirm = expFirm;
    }

    public String getExpMemo() {
        return expMemo;
    }

    public void setExpMemo(String expMemo) {
        this.expMemo = expMemo;
    }

    public String getExpNo() {
        return expNo;
    }

    public void setExpNo(String expNo) {
        this.expNo = expNo;
    }

    public String getExpId() {
        return expId;
    }

    public void setExtId(String expId) {
        this.expId = expId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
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

    public String getUserSource() {
        return userSource;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public int getExpSource() {
        return expSource;
    }

    public void setExpSource(int expSource) {
        this.expSource = expSource;
    }

    public String getExpSourceStr() {
        return expSourceStr;
    }

    public void setExpSourceStr(String expSourceStr) {
        this.expSourceStr = expSourceStr;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public String getGetTypeStr() {
        return getTypeStr;
    }

    public void setGetTypeStr(String getTypeStr) {
        this.getTypeStr = getTypeStr;
    }

}
