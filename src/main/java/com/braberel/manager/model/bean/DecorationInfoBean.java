package com.braberel.manager.model.bean;

import com.braberel.manager.R;

/**
 * One row of the decoration list (DecorationService.getDecorationList). status is the code the
 * list filter sends: "0" 待完善, "1" 已完善.
 */
public class DecorationInfoBean {

    private String id;
    private String address;
    private String endDate;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusValue() {
        if ("0".equals(status)) {
            return "待完善";
        } else if ("1".equals(status)) {
            return "已完善";
        }
        return "";
    }

    /**
     * -1 when the status has no colour of its own.
     */
    public int getStatusColorResId() {
        if ("0".equals(status)) {
            return R.color.text_red;
        } else if ("1".equals(status)) {
            return R.color.status_green;
        }
        return -1;
    }
}
