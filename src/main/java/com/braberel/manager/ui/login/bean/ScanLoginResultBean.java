package com.braberel.manager.ui.login.bean;

/**
 * The answer to confirming or cancelling a scan-to-log-in on the web: status is one of
 * ScanLoginEnum values.
 */
public class ScanLoginResultBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
