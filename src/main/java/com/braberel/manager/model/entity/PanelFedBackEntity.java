/*
 * The outer object only wraps data; its three text fields are read back through getters and are
 * null when the answer leaves them out.
 */
package com.braberel.manager.model.entity;

import java.io.Serializable;

/**
 * Answer of PanelService.uploadMeterData: who read the meter and when, and whether an exception
 * report was raised for the reading ("1").
 */
public class PanelFedBackEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String executeDate;
        private String executorName;
        /**
         * Kept as text, so test it against the string "1", not a number; it is null when absent.
         */
        private String isExceptionPush;

        public String getExecuteDate() {
            return executeDate;
        }

        public void setExecuteDate(String executeDate) {
            this.executeDate = executeDate;
        }

        public String getExecutorName() {
            return executorName;
        }

        public void setExecutorName(String executorName) {
            this.executorName = executorName;
        }

        public String getIsExceptionPush() {
            return isExceptionPush;
        }

        public void setIsExceptionPush(String isExceptionPush) {
            this.isExceptionPush = isExceptionPush;
        }
    }
}
