/*
 * Wraps a maintenance record response, adding one nested DataBean payload to what BaseBean already
 * carries. The payload holds company, executor, contact, timing, content and picture fields. All
 * of them are plain strings set and read through accessors, and nothing is parsed, validated or
 * formatted here. Callers must convert dates and times themselves and allow for any field being
 * null when it was never set.
 */
package com.braberel.manager.model.entity;

import com.braberel.manager.model.bean.BaseBean;

public class MaintDetailEntity extends BaseBean{

    /**
     * Null until setData is called, so callers must check it before reading any detail field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so that it can be created on its own, without an enclosing MaintDetailEntity
     * instance; reflection-based parsers need this.
     */
    public static class DataBean {

        private String maintCompany;
        /**
         * Start and finish times, like maintDate, are plain strings, so no order between them and
         * no date format is enforced here.
         */
        private String finishTime;
        private String executorMobile;
        private String executorName;
        private String startTime;
        private String name;
        private String supplement;
        private String remarks;
        /**
         * Kept as one string; any split into separate checked items is up to the caller.
         */
        private String maintContentChecked;
        private String maintPhone;
        private String maintContact;
        /**
         * Held as a single string, exactly as received.
         */
        private String picUrls;
        private String maintDate;

        public String getMaintCompany() {
            return maintCompany;
        }

        public void setMaintCompany(String maintCompany) {
            this.maintCompany = maintCompany;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getExecutorMobile() {
            return executorMobile;
        }

        public void setExecutorMobile(String executorMobile) {
            this.executorMobile = executorMobile;
        }

        public String getExecutorName() {
            return executorName;
        }

        public void setExecutorName(String executorName) {
            this.executorName = executorName;
        }

        public String getSupplement() {
            return supplement;
        }

        public void setSupplement(String supplement) {
            this.supplement = supplement;
        }

        public String getMaintContentChecked() {
            return maintContentChecked;
        }

        public void setMaintContentChecked(String maintContentChecked) {
            this.maintContentChecked = maintContentChecked;
        }

        public String getMaintPhone() {
            return maintPhone;
        }

        public void setMaintPhone(String maintPhone) {
            this.maintPhone = maintPhone;
        }

        public String getMaintContact() {
            return maintContact;
        }

        public void setMaintContact(String maintContact) {
            this.maintContact = maintContact;
        }

        public String getPicUrls() {
            return picUrls;
        }

        public void setPicUrls(String picUrls) {
            this.picUrls = picUrls;
        }

        public String getMaintDate() {
            return maintDate;
        }

        public void setMaintDate(String maintDate) {
            this.maintDate = maintDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
