package com.braberel.manager.ui.maintain.bean;

/**
 * One maintenance record in the record list: its id and time, and the year group it is shown
 * under (maintYear, numbered by headId).
 */
public class MaintRecordBean {

    private int headId;
    private String maintYear;
    private String maintID;
    private String maintTime;

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public String getMaintYear() {
        return maintYear;
    }

    public void setMaintYear(String maintYear) {
        this.maintYear = maintYear;
    }

    public String getMaintID() {
        return maintID;
    }

    public void setMaintID(String maintID) {
        this.maintID = maintID;
    }

    public String getMaintTime() {
        return maintTime;
    }

    public void setMaintTime(String maintTime) {
        this.maintTime = maintTime;
    }
}
