/*
 * Carries what one sign-in QR code resolves to, as a flat set of text fields plus three lists. Two
 * lists hold ActivityClassBean entries, one for sessions and one for time slots, and the third
 * holds ActivitySignRecordBean sign records. There is no logic: each field has one getter and one
 * setter. It is not Serializable, so it cannot pass through Java serialization as it is.
 */
package com.braberel.manager.ui.sign.bean;

import java.util.List;

/**
 * An activity found by its sign-in QR code: the code, the activity (name, kind
 * activityDetailType "2" for one with sessions, place, note, whether finished), its sessions or time
 * slots, the participant (name, sex "1" man, phone, portrait), who applied (name, address, phone)
 * and the participant's sign-in records.
 */
public class ActivitySignBean {

    private String code;
    private String activityName;
    /**
     * activityDetailType is a text code, so compare it with equals on "2". == on Strings tests
     * identity, and a value read from a response is a different object.
     */
    private String activityDetailType;
    private String activityAddress;
    private String activityNote;
    /**
     * isFinished is a text flag despite its name, so getIsFinished returns a String, not a
     * boolean. A null value reads as neither finished nor open.
     */
    private String isFinished;
    /**
     * classInfoList and timeInfoList share the ActivityClassBean type, so an entry on its own does
     * not show which list it came from. Either list is null until set.
     */
    private List<ActivityClassBean> classInfoList;
    private List<ActivityClassBean> timeInfoList;
    private String joinUserName;
    /**
     * joinUserSex is a text code, and only "1" has a meaning given here. A reader needs its own
     * handling for other values and for null.
     */
    private String joinUserSex;
    private String joinUserPhone;
    private String joinUserImg;
    private String applyUserName;
    private String applyUserAddress;
    private String applyUserPhone;
    /**
     * The participant's sign records, null until set. Their order is whatever order the setter
     * received.
     */
    private List<ActivitySignRecordBean> activitySignInReturnInfoGetVList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityDetailType() {
        return activityDetailType;
    }

    public void setActivityDetailType(String activityDetailType) {
        this.activityDetailType = activityDetailType;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getActivityNote() {
        return activityNote;
    }

    public void setActivityNote(String activityNote) {
        this.activityNote = activityNote;
    }

    public String getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public List<ActivityClassBean> getClassInfoList() {
        return classInfoList;
    }

    public void setClassInfoList(List<ActivityClassBean> classInfoList) {
        this.classInfoList = classInfoList;
    }

    public List<ActivityClassBean> getTimeInfoList() {
        return timeInfoList;
    }

    public void setTimeInfoList(List<ActivityClassBean> timeInfoList) {
        this.timeInfoList = timeInfoList;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public void setJoinUserName(String joinUserName) {
        this.joinUserName = joinUserName;
    }

    public String getJoinUserSex() {
        return joinUserSex;
    }

    public void setJoinUserSex(String joinUserSex) {
        this.joinUserSex = joinUserSex;
    }

    public String getJoinUserPhone() {
        return joinUserPhone;
    }

    public void setJoinUserPhone(String joinUserPhone) {
        this.joinUserPhone = joinUserPhone;
    }

    public String getJoinUserImg() {
        return joinUserImg;
    }

    public void setJoinUserImg(String joinUserImg) {
        this.joinUserImg = joinUserImg;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public String getApplyUserAddress() {
        return applyUserAddress;
    }

    public void setApplyUserAddress(String applyUserAddress) {
        this.applyUserAddress = applyUserAddress;
    }

    public String getApplyUserPhone() {
        return applyUserPhone;
    }

    public void setApplyUserPhone(String applyUserPhone) {
        this.applyUserPhone = applyUserPhone;
    }

    public List<ActivitySignRecordBean> getActivitySignInReturnInfoGetVList() {
        return activitySignInReturnInfoGetVList;
    }

    public void setActivitySignInReturnInfoGetVList(List<ActivitySignRecordBean> activitySignInReturnInfoGetVList) {
        this.activitySignInReturnInfoGetVList = activitySignInReturnInfoGetVList;
    }
}
