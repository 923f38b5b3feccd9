/*
 * Plain data holder for one house row, with getters and setters and no logic. Payment codes and
 * the notice count are kept as Strings. The paid flags and the refusal count are boxed, so each
 * can be null when nothing set them.
 */
package com.braberel.manager.ui.livingpayment.bean;

/**
 * One house row of the payment list (estates needPayRoomInfos): the house, its current payment
 * contact (userId, userName, mobileNum, isPayment, userType), the paid flags of this and last
 * year, the dun notices sent in the last 30 days and the consecutive refusals.
 */
public class LivingPaymentNewMainBean {

    private String houseId;
    private String houseAddress;
    private String userId;
    private String userName;
    private String mobileNum;
    /**
     * A text code, so it must be compared with equals, not ==.
     */
    private String isPayment;
    private String userType;
    /**
     * Kept as a String even though it is a count. Callers have to parse it before comparing it
     * with a number, and parsing null or empty text throws NumberFormatException.
     */
    private String noticeCount;
    /**
     * Boxed Boolean, which stays null until set. Using it directly in an if statement unboxes it
     * and throws NullPointerException when it is null.
     */
    private Boolean isCurrentYearHasPaid;
    private Boolean isLastYearHasPaid;
    /**
     * Boxed Integer, null until set. Arithmetic on it or comparing it with an int unboxes it and
     * throws NullPointerException when it is null.
     */
    private Integer refusePayTime;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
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

    public String getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(String isPayment) {
        this.isPayment = isPayment;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(String noticeCount) {
        this.noticeCount = noticeCount;
    }

    /**
     * Returns the boxed value as it is. Boolean.TRUE.equals(...) treats null as not paid without
     * throwing.
     */
    public Boolean getIsCurrentYearHasPaid() {
        return isCurrentYearHasPaid;
    }

    public void setIsCurrentYearHasPaid(Boolean isCurrentYearHasPaid) {
        this.isCurrentYearHasPaid = isCurrentYearHasPaid;
    }

    public Boolean getIsLastYearHasPaid() {
        return isLastYearHasPaid;
    }

    public void setIsLastYearHasPaid(Boolean isLastYearHasPaid) {
        this.isLastYearHasPaid = isLastYearHasPaid;
    }

    public Integer getRefusePayTime() {
        return refusePayTime;
    }

    public void setRefusePayTime(Integer refusePayTime) {
        this.refusePayTime = refusePayTime;
    }
}
