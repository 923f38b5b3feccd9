/*
 * Holds one application for owner verification as plain fields with getters and setters and no
 * checks. The times are strings stored as given and never parsed here, so their format is whatever
 * the setter received. The rent fields are filled for tenants and may stay null for other
 * applicants.
 */
package com.braberel.manager.ui.owners.bean;

/**
 * The applicant of an owner verification: who, for which house, as what (with the tenancy
 * for tenants), when, and whether the application still waits for verification.
 */
public class ApplicantInfoBean {

    private String applicantId;
    private String applicantName;
    private String applicantPhone;
    private String roomToApply;
    private String applicantIdentity;
    /**
     * Stored as text; ordering or formatting applications by time needs parsing first.
     */
    private String applyTime;
    /**
     * With rentEndTime, bounds the tenancy, and both are null unless set.
     */
    private String rentStartTime;
    private String rentEndTime;
    /**
     * A primitive boolean that starts false, so a bean whose setter was never called reads as not
     * waiting for verification.
     */
    private boolean toVerify;

    public String getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getApplicantPhone() {
        return applicantPhone;
    }

    public void setApplicantPhone(String applicantPhone) {
        this.applicantPhone = applicantPhone;
    }

    public String getRoomToApply() {
        return roomToApply;
    }

    public void setRoomToApply(String roomToApply) {
        this.roomToApply = roomToApply;
    }

    public String getApplicantIdentity() {
        return applicantIdentity;
    }

    public void setApplicantIdentity(String applicantIdentity) {
        this.applicantIdentity = applicantIdentity;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getRentStartTime() {
        return rentStartTime;
    }

    public void setRentStartTime(String rentStartTime) {
        this.rentStartTime = rentStartTime;
    }

    public String getRentEndTime() {
        return rentEndTime;
    }

    public void setRentEndTime(String rentEndTime) {
        this.rentEndTime = rentEndTime;
    }

    public boolean isToVerify() {
        return toVerify;
    }

    public void setToVerify(boolean toVerify) {
        this.toVerify = toVerify;
    }
}
