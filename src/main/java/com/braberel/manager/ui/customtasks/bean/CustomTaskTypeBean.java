package com.braberel.manager.ui.customtasks.bean;

import java.io.Serializable;

/**
 * A task type: value is its numeric code as text, text its name. Serializable: the chooser
 * returns it in an Intent.
 */
public class CustomTaskTypeBean implements Serializable {

    private String value;
    private String text;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
