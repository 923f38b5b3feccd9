package com.braberel.manager.model.bean;

import java.io.Serializable;

/**
 * A label that can be put on an owner: its id and name; choose marks it picked in the label
 * list and canDelete whether it may be removed there. Serializable: lists of it go between
 * screens in Intents.
 */
public class LabelBean implements Serializable {

    private String labelId;
    private String labelName;
    private boolean choose;
    private boolean canDelete;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
