package com.braberel.manager.model.bean;

/**
 * The answer to adding an owner: whether the house already has a user (hasUser).
 */
public class OwnerAddResp {

    private boolean hasUser;

    public boolean isHasUser() {
        return hasUser;
    }

    public void setHasUser(boolean hasUser) {
        this.hasUser = hasUser;
    }
}
