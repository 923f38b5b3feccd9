package com.braberel.manager.view.pickerDialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog for picking one item of type T (such as an express company). The screens that hold
 * one declare it but do not open it.
 */
public class PickerDialog<T> extends Dialog {

    public PickerDialog(Context context) {
        super(context);
    }
}
