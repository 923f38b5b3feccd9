package com.braberel.manager.ui.settings.bean;

/**
 * One reminder kind of the notification settings: its type and category, its name, and status
 * "1" (on) or "0" (off).
 */
public class NotificationSettingsListBean {
    private String type;
    private int category;
    private String typeName;
    private String status;

    public String getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
