package com.belsano.callphone.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A waiting dialog with a message (such as while a recording loads); it can't be cancelled by
 * touching outside.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setIndeterminate(true);
    }
}
