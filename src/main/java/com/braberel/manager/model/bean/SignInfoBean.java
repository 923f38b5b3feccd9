/*
 * Holds the login answer as one flat, mutable bean with plain getters and setters and no checks.
 * The three codes userType, anBaoUIStyle and roleAnBaoType are ints and read 0 when unset. The
 * remaining fields are strings that stay null until set.
 */
package com.braberel.manager.model.bean;

/**
 * The answer to logging in: the session token, the push alias and the user's account data
 * (id, name, phone, type, portrait, organisation, default community, whether added by the system,
 * and the security UI style and role).
 */
public class SignInfoBean {

    /**
     * The token is kept as given; this class stores no expiry or refresh state for it.
     */
    private String token;
    private String alias;
    private String userId;
    private String userName;
    private String userPhone;
    /**
     * An int code. This class gives no names to its values, so callers compare the raw numbers.
     */
    private int userType;
    private String userImgUrl;
    private String orgId;
    private String defCommunityId;
    /**
     * This field is text, not a boolean, even though it answers a yes or no question. Compare it
     * as a string, and note that its getter is getIsSystemAdded.
     */
    private String isSystemAdded;
    /**
     * Both UI codes are ints whose values are not named in this class. An unset one reads 0, so 0
     * cannot be told apart from a real code of 0.
     */
    private int anBaoUIStyle;
    private int roleAnBaoType;
    /** The user's default role (position); empty when the user still has to choose one. */
    private String currentPositionId;

    /**
     * Null until setToken is called; the getter does no fallback.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getDefCommunityId() {
        return defCommunityId;
    }

    public void setDefCommunityId(String defCommunityId) {
        this.defCommunityId = defCommunityId;
    }

    public String getIsSystemAdded() {
        return isSystemAdded;
    }

    public void setIsSystemAdded(String isSystemAdded) {
        this.isSystemAdded = isSystemAdded;
    }

    public int getAnBaoUIStyle() {
        return anBaoUIStyle;
    }

    public void setAnBaoUIStyle(int anBaoUIStyle) {
        this.anBaoUIStyle = anBaoUIStyle;
    }

    public int getRoleAnBaoType() {
        return roleAnBaoType;
    }

    public void setRoleAnBaoType(int roleAnBaoType) {
        this.roleAnBaoType = roleAnBaoType;
    }

    public String getCurrentPositionId() {
        return currentPositionId;
    }

    public void setCurrentPositionId(String currentPositionId) {
        // Stored as given; an empty value keeps the meaning from the field's note above.
        this.currentPositionId = currentPositionId;
    }
}
