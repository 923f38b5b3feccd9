package com.braberel.manager.view.buildInputView;

/**
 * Called when the building, unit and room have all been entered in {@link BuildInputView}.
 */
public interface BuildCompleteCallback {

    void complete();
}
