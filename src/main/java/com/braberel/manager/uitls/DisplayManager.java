/*
 * Loads an image from a URL into an ImageView with Glide, center-cropped, showing one drawable
 * while loading and on failure, and ignores a null view. The two-argument overload uses
 * loading_icon for both.
 */
package com.braberel.manager.uitls;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braberel.manager.R;

/**
 * 展示相关辅助类
 *
 */
public class DisplayManager {


    /**
     * 使用Glide加载图片资源
     */
    public static void loadImg(ImageView iv, String url, int imgId) {
        if (iv == null) {
            return;
        }
        Glide.with(iv.getContext()).load(url).centerCrop().placeholder(imgId).error(imgId).into(iv);
    }

    /**
     * 使用Glide加载图片资源,使用loading_icon作为占位图
     *
     */
    public static void loadImg(ImageView iv, String url) {
        if (iv == null) {
            return;
        }
        Glide.with(iv.getContext()).load(url).centerCrop().placeholder(R.drawable.loading_icon).
                error(R.drawable.loading_icon).into(iv);
    }



}
