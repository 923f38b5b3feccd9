package com.braberel.manager.model.entity;

/**
 * Answer to signing parcels out: the status and message, and in data how many parcels were signed
 * and how many failed, with the operator who signed them.
 */
public class SignExpEntity {

    private String status;
    private String msg;
    private SignExpBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public SignExpBean getData() {
        return data;
    }

    public static class SignExpBean {
        private int succeedCount;
        private int failedCount;
        private String operatorName;
        private String operatorPhone;

        public int getSucceedCount() {
            return succeedCount;
        }

        public int getFailedCount() {
            return failedCount;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOperatorPhone() {
            return operatorPhone;
        }
    }
}
