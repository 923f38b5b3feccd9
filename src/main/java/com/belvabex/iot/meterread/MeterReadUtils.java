/*
 * Two static helpers: one plays the device's default notification sound, and the other hides the
 * soft keyboard for a view's window. Each returns quietly when a needed system object is missing.
 */
package com.belvabex.iot.meterread;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class MeterReadUtils {

    /**
     * 调用系统默认的声音提醒
     */
    public static void playSound(Context context) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Without a default notification sound there is nothing to play.
        if (uri == null) {
            return;
        }
        Ringtone rt = RingtoneManager.getRingtone(context, uri);
        if (rt == null)
            return;
        rt.play();
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides only when some view is currently active for input; the flag 0 requests no
            // special hide behaviour.
            if (inputMethodManager != null && inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

}
