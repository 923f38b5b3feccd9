/*
 * Holds a feedback entry read from a response. The class exposes only getters, so nothing in it
 * assigns the fields; they stay null unless something outside fills them, such as a reflective
 * JSON parser.
 */
package com.braberel.manager.ui.settings.bean;

import java.util.List;

/**
 * One feedback entry with its kind (adviceTypeDetail 1/2/3, as NewFeedBackActivity sends it), its
 * pictures and the reply with its pictures.
 */
public class FeedbackDetailBean {
    private String adviceId;
    private String content;
    private String adviceTypeDetail;
    private String intime;
    /**
     * This may be null rather than empty, like replyImg, so check it before iterating.
     */
    private List<String> imageUrls;
    private String replyContent;
    private String replyTime;
    private List<String> replyImg;

    public String getAdviceId() {
        return adviceId;
    }

    public String getContent() {
        return content;
    }

    public String getAdviceTypeDetail() {
        return adviceTypeDetail;
    }

    public String getIntime() {
        return intime;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public List<String> getReplyImg() {
        return replyImg;
    }
}
