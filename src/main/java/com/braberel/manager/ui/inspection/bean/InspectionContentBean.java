package com.braberel.manager.ui.inspection.bean;

/**
 * One key point (content) to inspect on a device: its id and text.
 */
public class InspectionContentBean {

    private String contentId;
    private String content;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
