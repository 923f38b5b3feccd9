package com.braberel.manager.ui.order.bean;

import java.io.Serializable;

/**
 * A countersign tag of a complaint order: its type code (countersignType) and name, and whether
 * it is ticked in the tag list. Serializable: the ticked tags go back in an Intent.
 */
public class TagBean implements Serializable {

    private String countersignType;
    private String countersignName;
    private boolean check;

    public String getCountersignType() {
        return countersignType;
    }

    public void setCountersignType(String countersignType) {
        this.countersignType = countersignType;
    }

    public String getCountersignName() {
        return countersignName;
    }

    public void setCountersignName(String countersignName) {
        this.countersignName = countersignName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
