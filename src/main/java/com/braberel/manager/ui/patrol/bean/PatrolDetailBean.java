/*
 * Holds the detail of one finished device patrol as plain fields with getters and setters. No
 * value is checked or derived, so whatever is set is returned unchanged. Two nested types carry
 * the key points with their reports and the reports themselves. The meter list uses
 * PatrolPanelBean from the same package.
 */
package com.braberel.manager.ui.patrol.bean;

import java.util.List;

/**
 * The detail of a finished device patrol: the device (name, address), the patrol type and date,
 * the person in charge and the executor with their phones, when it was finished, the remark and
 * photos (comma-joined URLs), the key points with the fault reports raised on them, and the meter
 * readings taken.
 */
public class PatrolDetailBean {

    private String name;
    private String address;
    /**
     * A primitive int, so a type that was never set reads as 0 rather than null.
     */
    private int patrolType;
    private String patrolDate;
    private String chargerName;
    private String chargerMobile;
    private String executorName;
    private String executorMobile;
    /**
     * Kept as text exactly as set, and not parsed into a date here.
     */
    private String finishTime;
    private String remark;
    /**
     * One string, and it is not split into separate addresses here.
     */
    private String picUrls;
    /**
     * Object fields start as null, so readers must check this list and patrolPanelList before
     * iterating.
     */
    private List<PatrolPointBean> patrolPointList;
    private List<PatrolPanelBean> patrolPanelList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(int patrolType) {
        this.patrolType = patrolType;
    }

    public String getPatrolDate() {
        return patrolDate;
    }

    public void setPatrolDate(String patrolDate) {
        this.patrolDate = patrolDate;
    }

    public String getChargerName() {
        return chargerName;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public String getChargerMobile() {
        return chargerMobile;
    }

    public void setChargerMobile(String chargerMobile) {
        this.chargerMobile = chargerMobile;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public String getExecutorMobile() {
        return executorMobile;
    }

    public void setExecutorMobile(String executorMobile) {
        this.executorMobile = executorMobile;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public List<PatrolPointBean> getPatrolPointList() {
        return patrolPointList;
    }

    public void setPatrolPointList(List<PatrolPointBean> patrolPointList) {
        this.patrolPointList = patrolPointList;
    }

    public List<PatrolPanelBean> getPatrolPanelList() {
        return patrolPanelList;
    }

    public void setPatrolPanelList(List<PatrolPanelBean> patrolPanelList) {
        this.patrolPanelList = patrolPanelList;
    }

    /** A key point of the patrol with the fault reports raised on it. */
    public static class PatrolPointBean {
        /**
         * The point's display name, with the reports raised on it held in reportList below.
         */
        private String pointName;
        /**
         * Null until set, and a point with no reports may hold null or an empty list.
         */
        private List<CaseBean> reportList;

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public List<CaseBean> getReportList() {
            return reportList;
        }

        public void setReportList(List<CaseBean> reportList) {
            this.reportList = reportList;
        }
    }

    /** A fault report: its id, number and status code (see ReportEnum). */
    public static class CaseBean {
        /**
         * caseId and caseNo are both plain strings, and no link between them is kept here.
         */
        private String caseId;
        private String caseNo;
        /**
         * A primitive int, so a missing status reads as 0, which has no name of its own in this
         * class.
         */
        private int caseStatus;

        public String getCaseId() {
            return caseId;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public int getCaseStatus() {
            return caseStatus;
        }

        public void setCaseStatus(int caseStatus) {
            this.caseStatus = caseStatus;
        }
    }
}
