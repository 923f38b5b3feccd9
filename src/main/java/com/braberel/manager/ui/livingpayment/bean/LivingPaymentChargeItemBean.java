package com.braberel.manager.ui.livingpayment.bean;

/**
 * A charge item to filter bills by: its code and name.
 */
public class LivingPaymentChargeItemBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
