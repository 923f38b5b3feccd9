package com.braberel.manager.ui.livingpayment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of charge items that are paid together: ticking one item of a period ticks the others
 * of the group for that period. Serializable: the groups go to the next screen in an Intent.
 */
public class LivingPaymentChargeBindingBean implements Serializable {

    private List<String> chargeItemIdList;

    public List<String> getChargeItemIdList() {
        return chargeItemIdList;
    }

    public void setChargeItemIdList(List<String> chargeItemIdList) {
        this.chargeItemIdList = chargeItemIdList;
    }
}
