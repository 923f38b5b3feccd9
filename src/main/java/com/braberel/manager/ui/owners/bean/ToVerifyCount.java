/*
 * Holds three pending-count strings from a response: registration warnings, household audits and
 * the wg audit. The warning count is read through getWarningCount and has no setter.
 */
package com.braberel.manager.ui.owners.bean;

public class ToVerifyCount {

    private String registerWarningCount;
    private String houseHoldAuditCount;
    private String wgAuditCount;

    public String getWarningCount() {
        return registerWarningCount;
    }

    public String getHouseHoldAuditCount() {
        return houseHoldAuditCount;
    }

    public void setHouseHoldAuditCount(String houseHoldAuditCount) {
        this.houseHoldAuditCount = houseHoldAuditCount;
    }

    public String getWgAuditCount() {
        return wgAuditCount;
    }

    public void setWgAuditCount(String wgAuditCount) {
        this.wgAuditCount = wgAuditCount;
    }
}
