/*
 * Keeps at most one loading dialog in a static field. Each showProgress first takes down the
 * previous dialog through cancelProgress, then builds, stores and shows a new one. cancelProgress
 * clears the field before dismissing, so the two calls can be made in any order and any number of
 * times.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.content.Context;

import com.belvabex.common.R;
import com.belvabex.common.view.LoadingDialog;

/**
 * Shows the one shared loading dialog and takes it down again.
 * A second showProgress replaces the dialog still on screen.
 */
public class ProgressDialogUtils {

    /**
     * Last dialog built by showProgress, or null once cancelProgress has run.
     */
    private static LoadingDialog progressDialog;

    public static LoadingDialog showProgress(Context context) {
        return showProgress(context, null, true);
    }

    public static LoadingDialog showProgress(Context context, boolean cancelable) {
        return showProgress(context, null, cancelable);
    }

    public static LoadingDialog showProgress(Context context, String msg) {
        return showProgress(context, msg, true);
    }

    public static LoadingDialog showProgress(Context context, String msg, boolean cancelable) {
        // Dismissing first means a later dialog never hides an earlier one; the earlier one would
        // otherwise be left on screen with no reference left to dismiss it.
        cancelProgress();
        LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog, msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        progressDialog = dialog;
        // A finishing Activity can no longer show a window, so there the dialog is only stored and
        // returned. Other contexts always get show().
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void cancelProgress() {
        LoadingDialog dialog = progressDialog;
        // The field is cleared before dismiss, so a dismiss that throws still leaves no stale
        // dialog behind.
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window it was shown in is already gone
            }
        }
    }
}
