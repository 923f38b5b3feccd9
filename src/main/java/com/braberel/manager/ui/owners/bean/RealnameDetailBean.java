/*
 * Holds the real-name request that OwnersRealnameRepository.getDetail emits. The repository drops
 * a response whose data is null, so a subscriber only ever receives a non-null instance, though
 * any field inside may still be null. All values are kept as strings, status, card type and the
 * two card images included, with no parsing or validation.
 */
package com.braberel.manager.ui.owners.bean;

/**
 * A real-name approval request (OwnersService.getRealnameDetail): the owner, the name and ID card
 * given, and, once handled, the outcome (status as Constant.RealnameAuthStatus), remark, time and
 * operator.
 */
public class RealnameDetailBean {

    /**
     * id names this approval request and ownerId the owner it concerns; they are separate values
     * and must not be swapped when building requests.
     */
    private String id;
    private String ownerId;
    private String userName;
    private String phone;
    private String communityAddress;
    private String userType;
    private String intime;
    private String realname;
    private String cardType;
    private String cardNum;
    /**
     * Front and back card images are kept as text; this class neither loads nor checks them.
     */
    private String cardImg;
    private String cardBackImg;
    /**
     * Raw status text; nothing here maps it to Constant.RealnameAuthStatus, so callers compare it
     * with a value or convert it with fromValue.
     */
    private String status;
    private String approveRemark;
    private String approveTime;
    private String approveUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public String getCardBackImg() {
        return cardBackImg;
    }

    public void setCardBackImg(String cardBackImg) {
        this.cardBackImg = cardBackImg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApproveRemark() {
        return approveRemark;
    }

    public void setApproveRemark(String approveRemark) {
        this.approveRemark = approveRemark;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public String getApproveUser() {
        return approveUser;
    }

    public void setApproveUser(String approveUser) {
        this.approveUser = approveUser;
    }

}
