package com.braberel.manager.ui.livingpayment.bean;

import java.io.Serializable;

/**
 * An owner (customer) of a house as owner/getOwnerAssetByRoomId returns it. isPayment and
 * userType are the codes LivingPaymentHelper reads; isCurUser and checked are local list state.
 * Serializable because owner choosers hand it back in an Intent.
 */
public class LivingPaymentOwnerBean implements Serializable {

    private String id;
    private String userId;
    private String userName;
    private String mobileNum;
    private String userType;
    private String isPayment;
    private boolean isCurUser;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(String isPayment) {
        this.isPayment = isPayment;
    }

    public boolean isCurUser() {
        return isCurUser;
    }

    public void setCurUser(boolean curUser) {
        isCurUser = curUser;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
