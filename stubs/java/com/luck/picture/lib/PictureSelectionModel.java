// Replacement for PictureSelector 2.x's selection settings (com.luck.picture.lib, served by no registry
// here): what the gallery lists, how many may be picked, whether picks are compressed, and the request
// code under which the result returns.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private final Activity activity;
    private final int mimeType;
    private boolean compress;
    private int compressMaxKb;
    private int selectionMode = MULTIPLE;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel compressMaxKB(int kb) {
        this.compressMaxKb = kb;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS_MAX_KB, compressMaxKb);
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTION_MODE, selectionMode);
        activity.startActivityForResult(intent, requestCode);
    }
}
