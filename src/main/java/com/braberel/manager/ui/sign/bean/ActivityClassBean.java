/*
 * Holds one entry of an activity's session or time-slot list: a name, a time, a serial number and
 * a place. All are text with plain getters and setters. ActivitySignBean keeps two lists of this
 * type.
 */
package com.braberel.manager.ui.sign.bean;

/**
 * One session (class or time slot) of an activity: its name, time, number and place.
 */
public class ActivityClassBean {

    private String itemName;
    private String itemTime;
    /**
     * serialNumber is text, so sorting by it compares characters, and "10" sorts before "9".
     */
    private String serialNumber;
    private String classAddress;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemTime() {
        return itemTime;
    }

    public void setItemTime(String itemTime) {
        this.itemTime = itemTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getClassAddress() {
        return classAddress;
    }

    public void setClassAddress(String classAddress) {
        this.classAddress = classAddress;
    }
}
