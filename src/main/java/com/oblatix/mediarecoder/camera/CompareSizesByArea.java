/*
 * Sorts camera output sizes smallest to largest by width times height.
 */
package com.oblatix.mediarecoder.camera;

import android.util.Size;

import java.util.Comparator;

/**
 * Orders sizes by pixel count.
 */
class CompareSizesByArea implements Comparator<Size> {
    @Override
    public int compare(Size lhs, Size rhs) {
        // The products are taken as long so large sizes cannot overflow int; for example 1920x1080
        // against 1280x720 gives 2073600 - 921600, so 1.
        return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
    }
}
