/*
 * Stand-in for the EZVIZ open SDK's utilities: dip to pixel conversion by the display density.
 */
package com.videogo.util;

import android.content.Context;

public class Utils {

    private Utils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
