/*
 * Plain mutable holder for one notice, with a getter and setter for each field and no checks. It
 * implements Serializable, so a whole notice can be put into an Intent or Bundle as a Serializable
 * extra.
 */
package com.braberel.manager.ui.notification.bean;

import java.io.Serializable;

/**
 * A notice of the notices list (notice/list, notice/detail). isRead is 0 while unread; signStatus
 * "1" while the notice waits to be signed; skipData, when set, is SkipDataBean JSON naming the page
 * the notice opens.
 */
public class NoticeItemBean implements Serializable {

    /**
     * Unlike signStatus, the id is an int, so an unset value reads as 0.
     */
    private int noticeId;
    private int noticeScope;
    private String noticeTitle;
    private String noticeSummary;
    private String noticeContent;
    private String imgUrl;
    /**
     * The notice's time, kept as text; nothing here parses or formats it.
     */
    private String intime;
    /**
     * An int that defaults to 0, so a notice that never had the flag set reads as unread.
     */
    private int isRead;
    /**
     * A String, so it is compared as text, such as "1", and it is null when the value was never
     * set.
     */
    private String signStatus;
    /**
     * Kept as the raw JSON string; nothing in this class parses it.
     */
    private String skipData;

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public int getNoticeScope() {
        return noticeScope;
    }

    public void setNoticeScope(int noticeScope) {
        this.noticeScope = noticeScope;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeSummary() {
        return noticeSummary;
    }

    public void setNoticeSummary(String noticeSummary) {
        this.noticeSummary = noticeSummary;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getSkipData() {
        return skipData;
    }

    public void setSkipData(String skipData) {
        this.skipData = skipData;
    }
}
