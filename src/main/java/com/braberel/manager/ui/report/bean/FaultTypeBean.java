package com.braberel.manager.ui.report.bean;

/**
 * A fault (sub order) type to pick for a report: its id and name, and whether it is picked.
 */
public class FaultTypeBean {

    private String typeId;
    private String typeName;
    private boolean selected;

    public FaultTypeBean(String typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
