package com.braberel.manager.ui.epatrol.bean;

/**
 * Whether a key point's content was found normal (in the reports raised on the point):
 * contentId names the content.
 */
public class IsNormalBean {

    private String contentId;
    private boolean normal;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }
}
