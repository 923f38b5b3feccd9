package com.braberel.manager.ui.sign.bean;

/**
 * One sign-in or sign-off of a participant: when, and which (signType).
 */
public class ActivitySignRecordBean {

    private String signInTime;
    private String signType;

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
