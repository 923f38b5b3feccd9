/*
 * Row data for the paged owner lists: OwnersListRepository parses each page into a
 * SimplePagedListResp of these, and RealnameProvider.goToDetail passes a row's id on to
 * RealnameDetailActivity. Every field is kept as the text the server sends, dates and status
 * included, with no parsing, so each list screen interprets the status against its own Constant
 * enum.
 */
package com.braberel.manager.ui.owners.bean;

import java.util.List;

/**
 * One owner (or owner application) in the owner and verification lists: who, which house
 * (communityAddress), as what (userType, with the tenancy for tenants), when, its status and, for
 * warnings, the reasons.
 */
public class OwnersListItemBean {

    /**
     * In the real-name list this is the value handed to RealnameDetailActivity; goToDetail does
     * nothing when the row bean itself is null.
     */
    private String id;
    private String userName;
    private String phone;
    private String communityAddress;
    private String userType;
    private String tenantStart;
    private String tenantEnd;
    /**
     * Kept as the server's text; nothing here parses or formats it, so a display change has to be
     * made where it is shown.
     */
    private String intime;
    /**
     * Raw status text, not an enum; RealnameAdapter, for example, turns such a value into a name
     * with RealnameAuthStatus.fromValue and shows nothing for unknown values or ALL.
     */
    private String status;
    private String warningId;
    /**
     * May be null when the response omits it. The getter returns the stored list itself, not a
     * copy, so a change made through it also changes this bean.
     */
    private List<String> warningReasons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTenantStart() {
        return tenantStart;
    }

    public void setTenantStart(String tenantStart) {
        this.tenantStart = tenantStart;
    }

    public String getTenantEnd() {
        return tenantEnd;
    }

    public void setTenantEnd(String tenantEnd) {
        this.tenantEnd = tenantEnd;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWarningId() {
        return warningId;
    }

    public void setWarningId(String warningId) {
        this.warningId = warningId;
    }

    public List<String> getWarningReasons() {
        return warningReasons;
    }

    public void setWarningReasons(List<String> warningReasons) {
        this.warningReasons = warningReasons;
    }
}
