package com.braberel.manager.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One step in the flow of a work order: what happened (track), when, the feedback with its
 * label, and its pictures.
 */
public class OrderFlowItemBean {

    private String track;
    private String time;
    private String feedbackLabel;
    private String remark;
    private ArrayList<String> images;

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFeedbackLabel() {
        return feedbackLabel;
    }

    public void setFeedbackLabel(String feedbackLabel) {
        this.feedbackLabel = feedbackLabel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
