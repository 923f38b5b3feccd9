/*
 * Holds one order's charges as a total plus a list of named items. Every value is text and nothing
 * here adds the items up, so the total is only what was set and is never checked against them.
 */
package com.braberel.manager.ui.sharedparking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The charges of a shared-parking order (SharedParkingService.getMoneyDetails).
 */
public class MoneyDetailBean implements Serializable {

    /** total */
    private String amount;
    private List<MoneyItemBean> details;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<MoneyItemBean> getDetails() {
        return details;
    }

    public void setDetails(List<MoneyItemBean> details) {
        this.details = details;
    }
    /**
     * Static, so an item can be built without an outer bean; it is Serializable too, because
     * serializing the outer bean also writes each item in its list.
     */
    public static class MoneyItemBean implements Serializable {
        private String name;
        private String amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
