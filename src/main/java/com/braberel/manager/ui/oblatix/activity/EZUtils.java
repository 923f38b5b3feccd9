package com.braberel.manager.ui.oblatix.activity;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers of the camera screens.
 */
public class EZUtils {

    /**
     * Writes a captured picture to path as JPEG, making its folder when missing.
     */
    public static void saveCapturePictrue(String path, Bitmap bitmap) throws IOException {
        if (path == null || bitmap == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        }
    }
}
