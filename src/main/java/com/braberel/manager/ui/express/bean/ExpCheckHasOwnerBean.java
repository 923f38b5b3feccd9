package com.braberel.manager.ui.express.bean;

/**
 * Answer to the parcel check: whether a parcel of that number and company is already registered to
 * an owner.
 */
public class ExpCheckHasOwnerBean {

    private boolean hasOwner;

    public boolean isHasOwner() {
        return hasOwner;
    }
}
