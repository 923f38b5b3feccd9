package com.braberel.manager.ui.epatrol.bean;

/**
 * The answer to adding or reviewing the explanation of a missed patrol task; message, when
 * present, tells why it went wrong.
 */
public class MissedDesActionResultBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
