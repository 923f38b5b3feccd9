package com.braberel.manager.model.bean;

/**
 * One repair record of a device: when and its status code (see ReportEnum), and the year group it
 * is shown under (repairYear, numbered by headId).
 */
public class ParameterRepairRecordsBean {

    private int headId;
    private String repairYear;
    private String repairTime;
    private int repairStatus;

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public String getRepairYear() {
        return repairYear;
    }

    public void setRepairYear(String repairYear) {
        this.repairYear = repairYear;
    }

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
