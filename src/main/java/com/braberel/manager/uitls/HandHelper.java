package com.braberel.manager.uitls;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread for delayed UI work.
 */
public class HandHelper {

    private static Handler handler;

    public interface OnDelayDoListener {
        void onDelayDo();
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Runs listener on the main thread after delayMillis.
     */
    public static void delayDo(long delayMillis, final OnDelayDoListener listener) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDelayDo();
                }
            }
        }, delayMillis);
    }
}
