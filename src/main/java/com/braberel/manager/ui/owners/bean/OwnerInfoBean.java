/*
 * Plain mutable holder for the house holder's details, filled through setters and read back
 * through matching getters with no checks or conversion. Every text field starts as null until it
 * is set.
 */
package com.braberel.manager.ui.owners.bean;

/**
 * The house holder shown with an owner verification: name, phone, gender text, kind, and
 * whether the holder is registered in the app.
 */
public class OwnerInfoBean {

    private String ownerName;
    private String ownerPhone;
    private String ownerGender;
    private String ownerType;
    /**
     * A primitive, so it reads false until setHolderRegistered is called, and a holder never
     * filled in looks the same as one that is not registered.
     */
    private boolean holderRegistered;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getOwnerGender() {
        return ownerGender;
    }

    public void setOwnerGender(String ownerGender) {
        this.ownerGender = ownerGender;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public boolean isHolderRegistered() {
        return holderRegistered;
    }

    public void setHolderRegistered(boolean holderRegistered) {
        this.holderRegistered = holderRegistered;
    }
}
