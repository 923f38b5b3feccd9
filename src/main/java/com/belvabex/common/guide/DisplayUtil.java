package com.belvabex.common.guide;

import android.content.res.Resources;

/**
 * dp to px for the guide layer, by the density of the device's display.
 */
public class DisplayUtil {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
