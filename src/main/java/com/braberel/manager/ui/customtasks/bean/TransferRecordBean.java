/*
 * Holds one hand-over as three strings with getters and setters. intime is the text received, not
 * a parsed time, and the two names are kept only as names.
 */
package com.braberel.manager.ui.customtasks.bean;

/**
 * One hand-over of a task: when (intime), from whom and to whom.
 */
public class TransferRecordBean {

    private String intime;
    private String fromUserName;
    private String toUserName;

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}
