package com.braberel.manager.view.conditionInputView;

/**
 * Called when a condition is picked in the condition list of {@link ConditionPopupWindow}.
 */
public interface ConditionPopupWinClickCallBack {

    void itemClick(ConditionPopBean bean);
}
