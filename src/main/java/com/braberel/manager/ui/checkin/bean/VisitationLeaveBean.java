/*
 * Holds a visitor id and a time string, both unchecked plain strings; being Serializable, it can
 * travel in an Intent extra or Bundle.
 */
package com.braberel.manager.ui.checkin.bean;

import java.io.Serializable;

public class VisitationLeaveBean implements Serializable {
    private String arrivalTime; //离开时间
    private String visitorId; //访客id

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
