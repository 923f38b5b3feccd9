/*
 * Holds the details of one task as plain fields with accessors. Only the two image lists have any
 * behaviour: they start as empty ArrayLists, so a bean whose images were never set yields an empty
 * list rather than null.
 */
package com.braberel.manager.ui.customtasks.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one task: where it applies (address or deviceName by taskType), who executes
 * it and when, the remark with its images and, once finished, the feedback with its images.
 */
public class CustomTaskDetailsBean {

    private String id;
    private String taskType;
    /**
     * address and deviceName are both kept. Which one applies depends on taskType, and setting one
     * never clears the other.
     */
    private String address;
    private String deviceName;
    private String executorName;
    private String planFinishTime;
    private String realFinishTime;
    private String remark;
    /**
     * The empty default lets callers iterate without a null check. setRemarkImgs(null), or the
     * same for the feedback list, still stores null and undoes it.
     */
    private List<String> remarkImgs = new ArrayList<>();
    private String feedbackInfo;
    private List<String> feedbackInfoImgs = new ArrayList<>();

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the field itself, not a copy, so adding to the returned list changes this bean.
     */
    public List<String> getRemarkImgs() {
        return remarkImgs;
    }

    /**
     * Stores the given reference as is, so later changes made through the caller's list show up
     * here too.
     */
    public void setRemarkImgs(List<String> remarkImgs) {
        this.remarkImgs = remarkImgs;
    }

    public String getFeedbackInfo() {
        return feedbackInfo;
    }

    public void setFeedbackInfo(String feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }

    public List<String> getFeedbackInfoImgs() {
        return feedbackInfoImgs;
    }

    public void setFeedbackInfoImgs(List<String> feedbackInfoImgs) {
        this.feedbackInfoImgs = feedbackInfoImgs;
    }
}
