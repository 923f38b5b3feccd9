/*
 * Holds one fault report for display. It is a plain holder with getters and setters that does no
 * parsing or checks.
 */
package com.braberel.manager.ui.epatrol.bean;

import java.util.List;

/**
 * A fault report raised from a patrol point, as listed under the point: who reported it and
 * when, its serial number, remark, pictures and state.
 */
public class AbnormityFeedbackBean {

    /**
     * Kept as the text given, and nothing here checks that it is set or unique.
     */
    private String serialNumber;
    private String userName;
    private String userPhone;
    /**
     * Kept as the string given and not parsed into a time.
     */
    private String referTime;
    private String orderRemark;
    /**
     * A status string whose values are not interpreted in this class.
     */
    private String orderStatus;
    private List<String> picUrls;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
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

    public String getReferTime() {
        return referTime;
    }

    public void setReferTime(String referTime) {
        this.referTime = referTime;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up here, and
     * null stays null.
     */
    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }
}
