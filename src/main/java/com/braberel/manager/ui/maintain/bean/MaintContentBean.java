package com.braberel.manager.ui.maintain.bean;

/**
 * One maintenance content item of a device's maintenance task: its id, the content's id and
 * its text.
 */
public class MaintContentBean {

    private String id;
    private String contentID;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
