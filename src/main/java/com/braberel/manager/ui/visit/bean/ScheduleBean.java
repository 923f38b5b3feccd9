/*
 * Carries one schedule entry: an address, a place-type name and a schedule time, all kept as
 * strings. The sample above shows scheduleTime can arrive as null. Because it is Serializable, it
 * can be put into an Intent or a Bundle.
 */
package com.braberel.manager.ui.visit.bean;

import java.io.Serializable;

public class ScheduleBean implements Serializable {
    /**
     * address : 【1栋-1单元-101】
     * placeTypeName : 业主住户
     * scheduleTime : null
     */

    private String address;
    private String placeTypeName;
    private String scheduleTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPlaceTypeName() {
        return placeTypeName;
    }

    public void setPlaceTypeName(String placeTypeName) {
        this.placeTypeName = placeTypeName;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }
}
