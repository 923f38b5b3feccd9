/*
 * Data holder for an owner lookup reply: a status string, a message and a nested data bean with
 * community name, owner name, sex and a list of address strings. Unlike the beans that extend
 * BaseBean, neither level has the int status flag or is declared serializable.
 */
package com.belsano.callphone.framework.bean;

import java.util.List;

public class OwnerBean {

    private DataBean data;
    private String msg;
    /**
     * A String, separate from the int status flag that BaseBean defines.
     */
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {

        private String communityName;
        private String ownerName;
        private String ownerSex;
        /**
         * A real list of addresses, whereas OwnerInfoBean holds one JSON array string and reads
         * only its first entry.
         */
        private List<String> ownerAddress;

        public String getCommunityName() {
            return communityName;
        }

        public List<String> getOwnerAddress() {
            return ownerAddress;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerSex() {
            return ownerSex;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setOwnerAddress(List<String> ownerAddress) {
            this.ownerAddress = ownerAddress;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setOwnerSex(String ownerSex) {
            this.ownerSex = ownerSex;
        }
    }
}
