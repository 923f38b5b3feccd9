/*
 * Holds the visitor tied to a shared-parking order: an id, a name, a phone and a plate. Each is
 * text with one getter and one setter and no logic. Being Serializable, it can pass whole through
 * Java serialization.
 */
package com.braberel.manager.ui.sharedparking.bean;

import java.io.Serializable;

/**
 * The visitor of a shared-parking order (SharedParkingService.getVisitor).
 */
public class SharedParkingVisitorBean implements Serializable {

    /**
     * All four fields start null, so a visitor built without calling the setters has no id, name,
     * phone or plate.
     */
    private String visitorId;
    private String visitorName;
    private String visitorPhone;
    private String plateNumber;

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorPhone() {
        return visitorPhone;
    }

    public void setVisitorPhone(String visitorPhone) {
        this.visitorPhone = visitorPhone;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
