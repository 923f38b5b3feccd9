package com.braberel.manager.model.bean;

/**
 * The answer to saving a new decoration: the decoration's id, or, when the room is already being
 * decorated (decorating true), the id of that decoration.
 */
public class DecorationBaseInputBean {

    private String id;
    private boolean decorating;

    public String getId() {
        return id;
    }

    public boolean isDecorating() {
        return decorating;
    }
}
