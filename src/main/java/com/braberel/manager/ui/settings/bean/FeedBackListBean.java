package com.braberel.manager.ui.settings.bean;

/**
 * One of the user's own feedback entries in "我的反馈", with the reply once there is one.
 */
public class FeedBackListBean {
    private String adviceId;
    private String content;
    private String intime;
    private String replyContent;
    private String replyTime;

    public String getAdviceId() {
        return adviceId;
    }

    public String getContent() {
        return content;
    }

    public String getIntime() {
        return intime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
