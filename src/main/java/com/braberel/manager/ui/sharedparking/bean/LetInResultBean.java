package com.braberel.manager.ui.sharedparking.bean;

import java.io.Serializable;

/**
 * Answer of SharedParkingService.letIn. needEnforceExit "1": the carport is still taken by a car not
 * marked out; message says so, and letting in again with enforceExit "1" marks that car out.
 */
public class LetInResultBean implements Serializable {

    private String needEnforceExit;
    private String message;

    public String getNeedEnforceExit() {
        return needEnforceExit;
    }

    public void setNeedEnforceExit(String needEnforceExit) {
        this.needEnforceExit = needEnforceExit;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
