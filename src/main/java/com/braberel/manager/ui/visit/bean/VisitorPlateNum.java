package com.braberel.manager.ui.visit.bean;

/**
 * A plate number with a record of illegal parking, and how many times.
 */
public class VisitorPlateNum {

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
