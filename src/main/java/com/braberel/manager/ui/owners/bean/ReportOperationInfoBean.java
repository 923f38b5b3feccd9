package com.braberel.manager.ui.owners.bean;

/**
 * How an owners report was handled: the result as display text, the remark, the corrected
 * address (only when the address was corrected), when and by whom.
 */
public class ReportOperationInfoBean {

    private String statusText;
    private String remark;
    private String correctedAddress;
    private String operationTime;
    private String operatorName;

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCorrectedAddress() {
        return correctedAddress;
    }

    public void setCorrectedAddress(String correctedAddress) {
        this.correctedAddress = correctedAddress;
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
}
