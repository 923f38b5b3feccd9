package com.braberel.manager.model.bean;

/**
 * A notice of a system update or maintenance: title, text, and the time span (text
 * "yyyy-MM-dd HH:mm:ss") in which it is shown.
 */
public class SystemUpdateNoticeBean {

    private String title;
    private String content;
    private String noticeTimeStart;
    private String noticeTimeEnd;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNoticeTimeStart() {
        return noticeTimeStart;
    }

    public void setNoticeTimeStart(String noticeTimeStart) {
        this.noticeTimeStart = noticeTimeStart;
    }

    public String getNoticeTimeEnd() {
        return noticeTimeEnd;
    }

    public void setNoticeTimeEnd(String noticeTimeEnd) {
        this.noticeTimeEnd = noticeTimeEnd;
    }
}
