/*
 * Serializable holder for one sign record: who signed, their avatar URL, the time, the sign type,
 * the QR code and the activity name. Every field is a String with a plain getter and setter.
 */
package com.braberel.manager.ui.sign.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable{

    /**
     * A fixed serialVersionUID lets instances serialized earlier still deserialize after the class
     * is rebuilt, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 3497752459296685572L;
    /**
     * 签到头像
     */
    private String joinUserImgUrl;

    /**
     * 签到人姓名
     */
    private String joinUserName;

    /**
     * 签到时间
     */
    private String signInTime;

    /**
     * 签到类型 0：签到 1：签退
     */
    private String signType;

    /**
     * 签到对应的二维码
     */
    private String qrCode;

    /**
     * The activity name is stored and returned exactly as received.
     */
    private String activityName;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getJoinUserImgUrl() {
        return joinUserImgUrl;
    }

    public void setJoinUserImgUrl(String joinUserImgUrl) {
        this.joinUserImgUrl = joinUserImgUrl;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public void setJoinUserName(String joinUserName) {
        this.joinUserName = joinUserName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
