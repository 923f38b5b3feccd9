package com.braberel.manager.ui.order.event;

import java.io.Serializable;
import java.util.List;

/**
 * What a web page hands back when it closes: businessParams, with reportResult 1 when the page
 * asks for its result to be used (such as the owner chosen for a visit record).
 */
public class EventBean implements Serializable {

    private BusinessParams businessParams;

    public BusinessParams getBusinessParams() {
        return businessParams;
    }

    public void setBusinessParams(BusinessParams businessParams) {
        this.businessParams = businessParams;
    }

    /**
     * The page's result: whether it is to be used (reportResult 1), and the owner it names (id,
     * name, birthday, gender, property and contact numbers).
     */
    public static class BusinessParams implements Serializable {
        private int reportResult;
        private String userId;
        private String userName;
        private String birthday;
        private String gender;
        private String ownerProperty;
        private List<String> linkValue;

        public int getReportResult() {
            return reportResult;
        }

        public void setReportResult(int reportResult) {
            this.reportResult = reportResult;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getOwnerProperty() {
            return ownerProperty;
        }

        public void setOwnerProperty(String ownerProperty) {
            this.ownerProperty = ownerProperty;
        }

        public List<String> getLinkValue() {
            return linkValue;
        }

        public void setLinkValue(List<String> linkValue) {
            this.linkValue = linkValue;
        }
    }
}
