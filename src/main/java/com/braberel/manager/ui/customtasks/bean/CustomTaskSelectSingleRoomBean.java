/*
 * Serializable holder for a room id and a site string; both stay null until their setters are
 * called, and nothing validates them.
 */
package com.braberel.manager.ui.customtasks.bean;

import java.io.Serializable;

public class CustomTaskSelectSingleRoomBean implements Serializable {
    private String roomId;
    private String site;

    public CustomTaskSelectSingleRoomBean() {
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
