/*
 * Holds one task row as ten String fields, each with a plain getter and setter and no logic. Ids,
 * type codes and times are kept as the text received and are never parsed or checked here.
 */
package com.braberel.manager.ui.customtasks.bean;

/**
 * One task of the task list: taskType says which module it belongs to (10 is a task of
 * this module itself) and refId the record in that module; otherTaskName is the name shown to
 * project users.
 */
public class CustomTaskBean {

    private String id;
    /**
     * A code held as text, so a check for the module's own tasks compares with
     * "10".equals(taskType) rather than with == or a number.
     */
    private String taskType;
    private String taskName;
    private String otherTaskName;
    /**
     * executorId and executorName are set separately, and nothing here keeps the two in step.
     */
    private String executorId;
    private String executorName;
    /**
     * Both finish times are stored as received strings. This class neither parses nor compares
     * them, so any formatting or ordering is up to the caller.
     */
    private String planFinishTime;
    private String realFinishTime;
    /**
     * Read together with taskType, since it names a record in the module that taskType selects.
     */
    private String refId;
    private String deviceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getOtherTaskName() {
        return otherTaskName;
    }

    public void setOtherTaskName(String otherTaskName) {
        this.otherTaskName = otherTaskName;
    }

    public String getExecutorId() {
        return executorId;
    }

    public void setExecutorId(String executorId) {
        this.executorId = executorId;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public String getPlanFinishTime() {
        return planFinishTime;
    }

    public void setPlanFinishTime(String planFinishTime) {
        this.planFinishTime = planFinishTime;
    }

    public String getRealFinishTime() {
        return realFinishTime;
    }

    public void setRealFinishTime(String realFinishTime) {
        this.realFinishTime = realFinishTime;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
