package com.braberel.manager.ui.customtasks.bean;

import java.io.Serializable;

/**
 * A device a task can be set on. Serializable: the chooser returns it in an Intent.
 */
public class CustomTaskDeviceBean implements Serializable {

    private String id;
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
