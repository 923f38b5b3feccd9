/*
 * Holds two independent flags, canPush and canSms, read through is-style getters; both are false
 * until a setter runs.
 */
package com.braberel.manager.ui.livingpayment.bean;

public class LivingPaymentUrgeBean {
    private boolean canPush;
    private boolean canSms;

    public boolean isCanPush() {
        return canPush;
    }

    public void setCanPush(boolean canPush) {
        this.canPush = canPush;
    }

    public boolean isCanSms() {
        return canSms;
    }

    public void setCanSms(boolean canSms) {
        this.canSms = canSms;
    }
}
