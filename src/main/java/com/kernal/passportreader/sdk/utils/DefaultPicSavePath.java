package com.kernal.passportreader.sdk.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the scanner saves the pictures of a scanned card: a folder in the app's files, a
 * separate one for the cropped pictures of a one-side scan (cropped).
 */
public class DefaultPicSavePath {

    private final String path;

    public DefaultPicSavePath(Context context) {
        this(context, false);
    }

    public DefaultPicSavePath(Context context, boolean cropped) {
        File dir = new File(context.getFilesDir(), cropped ? "kernal/crop" : "kernal");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        path = dir.getAbsolutePath() + File.separator;
    }

    public String getPath() {
        return path;
    }
}
