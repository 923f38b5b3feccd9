/*
 * Holds the detail of one patrol group as Gson reads it from JSON: device room, person in charge,
 * executor, dates, remarks, picture URLs, patrol type and address, plus two nested lists.
 * patrolPointList gives each patrol point together with the cases reported at it, and stepList
 * holds step details of a type from another package. The class has plain fields with getters and
 * setters and no logic. Field names therefore serve as the JSON keys, except where @SerializedName
 * overrides them, as it does for all three fields of CaseBean.
 */
package com.braberel.manager.ui.patrol.bean;

import com.google.gson.annotations.SerializedName;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;

import java.util.List;

public class PatrolGroupDetailBean {

    private String deviceRoomName;
    private String chargerUserName;
    private String chargerUserMobile;
    private String patrolDate;
    private String finishDate;
    private String executorName;
    private String executorMobile;
    private String remarks;
    /**
     * Kept as a single String, not a list of URLs.
     */
    private String picUrls;
    /**
     * Gson leaves this int at 0 when the JSON has no patrolType.
     */
    private int patrolType;
    private List<PatrolPointBean> patrolPointList;
    private List<OperationStepDetailBean> stepList;

    private String address;

    public String getDeviceRoomName() {
        return deviceRoomName;
    }

    public void setDeviceRoomName(String deviceRoomName) {
        this.deviceRoomName = deviceRoomName;
    }

    public String getChargerUserName() {
        return chargerUserName;
    }

    public void setChargerUserName(String chargerUserName) {
        this.chargerUserName = chargerUserName;
    }

    public String getChargerUserMobile() {
        return chargerUserMobile;
    }

    public void setChargerUserMobile(String chargerUserMobile) {
        this.chargerUserMobile = chargerUserMobile;
    }

    public String getPatrolDate() {
        return patrolDate;
    }

    public void setPatrolDate(String patrolDate) {
        this.patrolDate = patrolDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public int getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(int patrolType) {
        this.patrolType = patrolType;
    }

    public List<PatrolPointBean> getPatrolPointList() {
        return patrolPointList;
    }

    public void setPatrolPointList(List<PatrolPointBean> patrolPointList) {
        this.patrolPointList = patrolPointList;
    }

    public List<OperationStepDetailBean> getStepList() {
        return stepList;
    }

    public void setStepList(List<OperationStepDetailBean> stepList) {
        this.stepList = stepList;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * One patrol point: its name and the cases reported at it. reportList stays null when the JSON
     * has no such key, so a caller that loops over it needs a null check first.
     */
    public static class PatrolPointBean {
        private String pointName;
        private List<CaseBean> reportList;

        public List<CaseBean> getReportList() {
            return reportList;
        }

        public void setReportList(List<CaseBean> reportList) {
            this.reportList = reportList;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }
    }


    public static class CaseBean {
        @SerializedName("orderId")
        private String caseId;
        @SerializedName("serialNumber")
        private String caseNo;
        @SerializedName("orderStatus")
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
