package com.braberel.manager.model.bean;

import java.io.Serializable;

/**
 * One picture to show: name holds its URL or local path. Serializable: lists of it go to the
 * image viewer in an Intent.
 */
public class ImageBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
