// Replacement for PictureSelector's PictureMimeType (com.luck.picture.lib, served by no registry here):
// the kinds of media the gallery can list.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
