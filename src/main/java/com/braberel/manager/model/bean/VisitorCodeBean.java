/*
 * Holds one visitor pass code with its numeric status and date strings. It is a plain data object
 * with a getter and setter for each field and no checks.
 */
package com.braberel.manager.model.bean;

/**
 * 访客码
 */

public class VisitorCodeBean {
    /**
     * An int that stays 0 when never set. Dates beside it are kept as unparsed strings.
     */
    private int codeStatus;

    private String endDate;

    private String intime;

    private String passCode;

    private String scheduleEnd;

    public int getCodeStatus() {
        return codeStatus;
    }

    public void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getScheduleEnd() {
        return scheduleEnd;
    }

    public void setScheduleEnd(String scheduleEnd) {
        this.scheduleEnd = scheduleEnd;
    }
}
