package com.braberel.manager.model.bean;

/**
 * An owner (user) of a house as the owner lists return them, and the owner a deposit is made
 * for (inUser is then the staff member making it).
 */
public class UserInfoBean {

    private String userId;
    private String userName;
    private String userPhone;
    private String userAddress;
    private String inUser;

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

    public String getInUser() {
        return inUser;
    }

    public void setInUser(String inUser) {
        this.inUser = inUser;
    }
}
