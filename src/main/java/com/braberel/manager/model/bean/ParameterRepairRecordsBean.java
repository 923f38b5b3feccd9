package com.braberel.manager.model.bean;

/**
 * One repair record of a device: when and its status code (see ReportEnum).
 */
public class ParameterRepairRecordsBean {

    private String repairTime;
    private int repairStatus;

    public String getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public int getRepairStatus() {
        return repairStatus;
    }

    public void setRepairStatus(int repairStatus) {
        this.repairStatus = repairStatus;
    }
}
