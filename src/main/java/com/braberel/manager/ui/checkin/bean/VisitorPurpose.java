package com.braberel.manager.ui.checkin.bean;

/**
 * A purpose of visit offered in the visitor registration.
 */
public class VisitorPurpose {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
