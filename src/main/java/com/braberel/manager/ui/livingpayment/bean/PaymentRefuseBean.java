package com.braberel.manager.ui.livingpayment.bean;

import java.io.Serializable;

/**
 * A reason an owner gives for refusing to pay: code is sent with the dun record, value is
 * shown. Serializable: the chooser returns it in an Intent.
 */
public class PaymentRefuseBean implements Serializable {

    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
