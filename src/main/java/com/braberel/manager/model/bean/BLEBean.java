package com.braberel.manager.model.bean;

import java.io.Serializable;

/**
 * The iBeacon a patrol point carries: its proximity UUID and its major and minor numbers, which a
 * Bluetooth scan must match. (null, -1, -1) stands for no beacon. Serializable: it is passed to
 * the patrol screens in an Intent.
 */
public class BLEBean implements Serializable {

    private String UUID;
    private int major;
    private int minor;

    public BLEBean(String UUID, int major, int minor) {
        this.UUID = UUID;
        this.major = major;
        this.minor = minor;
    }

    public String getUUID() {
        return UUID;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
