package com.braberel.manager.ui.decoration.bean;

/**
 * Whether the application and the construction information of a decoration are complete.
 */
public class DecorationCompleteSituationBean {

    private boolean applyIsComplete;
    private boolean constructionIsComplete;

    public boolean isApplyIsComplete() {
        return applyIsComplete;
    }

    public boolean isConstructionIsComplete() {
        return constructionIsComplete;
    }

}
