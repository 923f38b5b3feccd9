package com.braberel.manager.ui.query.bean;

/**
 * A car found by the vehicle search: its plate and the kind of owner.
 */
public class OffenceBean {

    private String plateNumber;
    private String ownerType;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }
}
