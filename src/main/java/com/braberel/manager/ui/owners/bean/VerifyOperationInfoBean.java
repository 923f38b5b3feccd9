/*
 * Unlike the report beans, which keep status as text, this one holds the
 * Constant.OwnersVerificationStatus enum itself, so whoever fills it does the conversion. The
 * other three fields are plain strings with no checks.
 */
package com.braberel.manager.ui.owners.bean;

import com.braberel.manager.uitls.Constant;

/**
 * The decision on an owner verification: its status, when and by whom, and the reason of a
 * refusal.
 */
public class VerifyOperationInfoBean {

    private Constant.OwnersVerificationStatus operationStatus;
    private String operationTime;
    private String operatorName;
    /**
     * Stays null unless set; nothing here ties it to a refusal status, so callers decide when to
     * fill it and when to show it.
     */
    private String rejectReason;

    public Constant.OwnersVerificationStatus getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(Constant.OwnersVerificationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
}
