package com.braberel.manager.model.bean;

/**
 * A car of a just-registered visitor that has illegal parking on record, and how often.
 */
public class MarkInfoBean {

    private String plateNumber;
    private int offenceCount;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getOffenceCount() {
        return offenceCount;
    }

    public void setOffenceCount(int offenceCount) {
        this.offenceCount = offenceCount;
    }
}
