package com.braberel.manager.view.filterDialogView;

/**
 * Told when the user confirms the choices of a filter dialog; the listener then reads the dialog's
 * selections.
 */
public interface FilterDialogConfirmListener {

    void confirm();
}
