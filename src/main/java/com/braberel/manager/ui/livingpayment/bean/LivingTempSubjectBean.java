/*
 * Serializable holder for a charge item's id, name and type. LivingTempBean creates an empty one
 * by default, so its getSubBean never returns null before anything is picked.
 */
package com.braberel.manager.ui.livingpayment.bean;

import java.io.Serializable;

/**
 * A charge item (subject) of a temporary payment: its id, name and type.
 */
public class LivingTempSubjectBean implements Serializable {

    private String chargeItemId;
    private String chargeItemName;
    /**
     * A boxed Integer, null until set. Unboxing it throws NullPointerException.
     */
    private Integer type;

    public String getChargeItemId() {
        return chargeItemId;
    }

    public void setChargeItemId(String chargeItemId) {
        this.chargeItemId = chargeItemId;
    }

    public String getChargeItemName() {
        return chargeItemName;
    }

    public void setChargeItemName(String chargeItemName) {
        this.chargeItemName = chargeItemName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
