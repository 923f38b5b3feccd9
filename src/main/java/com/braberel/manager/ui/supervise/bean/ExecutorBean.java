package com.braberel.manager.ui.supervise.bean;

/**
 * One executor of a supervision task and how far the task is with them.
 */
public class ExecutorBean {

    private String userName;
    private String executeStatus;
    private Integer status;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExecuteStatus() {
        return executeStatus;
    }

    public void setExecuteStatus(String executeStatus) {
        this.executeStatus = executeStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
