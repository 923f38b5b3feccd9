package com.belsano.callphone.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the calling module, from text or from a string resource.
 */
public class ToastUtil {

    public static void showMessage(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageRes(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
