package com.braberel.manager.ui.decoration.bean;

/**
 * Whether a room is being decorated now, and the decoration if it is.
 */
public class DecoratingBean {

    private boolean decorating;
    private String decorationId;

    public boolean isDecorating() {
        return decorating;
    }

    public String getDecorationId() {
        return decorationId;
    }

}
