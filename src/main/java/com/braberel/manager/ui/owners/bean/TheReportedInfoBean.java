package com.braberel.manager.ui.owners.bean;

import android.text.TextUtils;

/**
 * The reported person of an owners report: who, at which address and as what, the reason given,
 * when it was reported, and whether the report still waits to be handled.
 */
public class TheReportedInfoBean {

    private String name;
    private String phone;
    private String address;
    private String identity;
    private String reason;
    private String intime;
    private boolean toVerify;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * The address followed by the identity in brackets, e.g. "1栋101（业主）"; the brackets are left
     * out when there is no identity. Never null.
     */
    public String getAddressWithIdentity() {
        String text = address == null ? "" : address;
        if (!TextUtils.isEmpty(identity)) {
            text += "（" + identity + "）";
        }
        return text;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public boolean isToVerify() {
        return toVerify;
    }

    public void setToVerify(boolean toVerify) {
        this.toVerify = toVerify;
    }
}
