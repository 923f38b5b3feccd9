/*
 * Groups one year's maintenance records as a year label plus a list of entries, each pairing a
 * record id with a time, all held as strings. The list reference is stored and returned as passed
 * in, so a missing list reads back as null rather than empty, and changes made through the
 * returned list show up in this object.
 */
package com.braberel.manager.model.entity;

import java.util.List;

public class MaintRecordListBean {

    private String maintYear;

    private List<ItemsBean> items;

    public String getMaintYear() {
        return maintYear;
    }

    public void setMaintYear(String maintYear) {
        this.maintYear = maintYear;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested class, so entries can be created without an enclosing MaintRecordListBean
     * instance.
     */
    public static class ItemsBean {

        private String maintID;
        private String maintTime;

        public String getMaintID() {
            return maintID;
        }

        public void setMaintID(String maintID) {
            this.maintID = maintID;
        }

        public String getMaintTime() {
            return maintTime;
        }

        public void setMaintTime(String maintTime) {
            this.maintTime = maintTime;
        }
    }
}
