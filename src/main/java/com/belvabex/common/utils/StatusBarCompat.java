package com.belvabex.common.utils;

import android.content.Context;

/**
 * Status bar measures.
 */
public class StatusBarCompat {

    /** Height in px of the system status bar, 0 where the system gives none. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
