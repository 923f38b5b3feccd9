package com.belsano.callphone.framework.bean;

/**
 * 管家信息：status / msg / data，data 为管家的虚拟号、手机号、管家id、组织id。
 */
public class UamaBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String virtualNumber;
        private String phoneNumber;
        private String stewardId;
        private String communityId;

        public String getVirtualNumber() {
            return virtualNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getStewardId() {
            return stewardId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setVirtualNumber(String virtualNumber) {
            this.virtualNumber = virtualNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setStewardId(String stewardId) {
            this.stewardId = stewardId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }
    }
}
