package com.braberel.manager.ui.livingpayment.bean;

import java.io.Serializable;

/**
 * A charging rule (standard) of a temporary charge item: its id and name.
 */
public class LivingTempRuleBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
