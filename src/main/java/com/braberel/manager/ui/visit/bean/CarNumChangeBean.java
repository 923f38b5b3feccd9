/*
 * Holds one record from a visitor's plate-change history: the plate before, the plate after and
 * the visitor id, all as strings. It is a plain getter/setter bean filled from the JSON response
 * of the history endpoint.
 */
package com.braberel.manager.ui.visit.bean;

public class CarNumChangeBean {
    /**
     * plateNumberFrom : B1111111
     * plateNumberTo : 222222
     * visitorId : 130683435878000000
     */

    private String plateNumberFrom;
    private String plateNumberTo;
    private String visitorId;

    public String getPlateNumberFrom() {
        return plateNumberFrom;
    }

    public void setPlateNumberFrom(String plateNumberFrom) {
        this.plateNumberFrom = plateNumberFrom;
    }

    public String getPlateNumberTo() {
        return plateNumberTo;
    }

    public void setPlateNumberTo(String plateNumberTo) {
        this.plateNumberTo = plateNumberTo;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
