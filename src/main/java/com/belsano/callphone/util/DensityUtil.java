/*
 * Converts dp sizes to whole pixels at the display density.
 */
package com.belsano.callphone.util;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels.
 */
public class DensityUtil {

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 rounds: 10 dp at density 1.5 gives 15.5, truncated to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
