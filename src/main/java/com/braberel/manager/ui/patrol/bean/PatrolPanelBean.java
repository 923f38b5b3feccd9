/*
 * Serializable holder of one panel entry: six String fields, each with a plain getter and setter,
 * with no checks or conversion.
 */
package com.braberel.manager.ui.patrol.bean;

import java.io.Serializable;

public class PatrolPanelBean implements Serializable {
    private String panelID;
    private String panelName;
    private String panelUnit;
    /**
     * Kept as a String even when it holds a number, so any arithmetic needs parsing by the caller
     * first.
     */
    private String panelData;
    private String panelType;
    /**
     * A separate value from panelID; the two are independent strings, and nothing in this class
     * links them.
     */
    private String id;

    public String getPanelID() {
        return panelID;
    }

    public void setPanelID(String panelID) {
        this.panelID = panelID;
    }

    public String getPanelName() {
        return panelName;
    }

    public void setPanelName(String panelName) {
        this.panelName = panelName;
    }

    public String getPanelUnit() {
        return panelUnit;
    }

    public void setPanelUnit(String panelUnit) {
        this.panelUnit = panelUnit;
    }

    public String getPanelData() {
        return panelData;
    }

    public void setPanelData(String panelData) {
        this.panelData = panelData;
    }

    public String getPanelType() {
        return panelType;
    }

    public void setPanelType(String panelType) {
        this.panelType = panelType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
