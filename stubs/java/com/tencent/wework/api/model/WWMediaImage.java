/*
 * Stand-in for the WeCom (WeChat Work) SDK: a shared picture.
 */
package com.tencent.wework.api.model;

import android.graphics.Bitmap;

public class WWMediaImage extends WWMediaMessage {
    public Bitmap image;

    public WWMediaImage(Bitmap image) {
        this.image = image;
    }
}
