package com.braberel.manager.view.conditionInputView;

/**
 * Called when a search is started in {@link ConditionInputView}, with the condition searched by.
 */
public interface OnEditorListener {

    void editor(ConditionPopBean bean);
}
