package com.braberel.manager.ui.user.visitingrecord.bean;

import java.util.List;

/**
 * One visit to an owner: when it was planned and when made, what was done, and its pictures.
 */
public class VisitingRecordBean {

    private String visitTime;
    private String actualVisitTime;
    private String content;
    private List<String> imgs;

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getActualVisitTime() {
        return actualVisitTime;
    }

    public void setActualVisitTime(String actualVisitTime) {
        this.actualVisitTime = actualVisitTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
