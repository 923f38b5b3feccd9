package com.braberel.manager.ui.decoration.bean;

import java.io.Serializable;

/**
 * The pass code of a decoration worker: the code, until when it is valid (scheduleEnd), its
 * status (codeStatus 1 valid) and the visitor pass it was issued as (visitorId).
 */
public class DecorationCodeBean implements Serializable {

    private String passCode;
    private String scheduleEnd;
    private int codeStatus;
    private String visitorId;

    public String getPassCode() {
        return passCode;
    }

    public String getScheduleEnd() {
        return scheduleEnd;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public String getVisitorId() {
        return visitorId;
    }
}
