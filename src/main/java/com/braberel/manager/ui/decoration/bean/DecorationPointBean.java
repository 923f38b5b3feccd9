package com.braberel.manager.ui.decoration.bean;

/**
 * A point an inspector checks in a decoration inspection.
 */
public class DecorationPointBean {

    private String pointId;
    private String pointValue;

    public String getPointId() {
        return pointId;
    }

    public String getPointValue() {
        return pointValue;
    }

}
