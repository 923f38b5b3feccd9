package com.braberel.manager.ui.visit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The booking a visitor's QR code belongs to, with its schedule (place, address and time of
 * each visit).
 */
public class VisitorOrderDetailBean implements Serializable {

    private List<ScheduleBean> scheduleList;

    public List<ScheduleBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<ScheduleBean> scheduleList) {
        this.scheduleList = scheduleList;
    }
}
