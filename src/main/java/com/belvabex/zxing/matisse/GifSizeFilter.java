/*
 * An album-picker filter: a null result accepts the item, and a message rejects it and gives the
 * reason.
 */
package com.belvabex.zxing.matisse;

import android.content.Context;

import uama.hangzhou.image.album.filter.Filter;
import uama.hangzhou.image.album.internal.entity.Item;

/**
 * Refuses a GIF smaller than the given width/height or larger than the given size (bytes); other
 * pictures pass.
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public String filter(Context context, Item item) {
        if (!item.isGif()) {
            return null;
        }
        // Any one failing check rejects the GIF, and the bounds are inclusive, so a GIF exactly
        // mMinWidth wide or exactly mMaxSize bytes passes.
        if (item.getWidth() < mMinWidth || item.getHeight() < mMinHeight || item.getSize() > mMaxSize) {
            // The size limit is shown in whole megabytes by integer division: 5242880 bytes shows
            // 5M, 1500000 shows 1M, and anything under 1048576 shows 0M.
            return "GIF图片需不小于" + mMinWidth + "x" + mMinHeight + "，且不超过" + (mMaxSize / 1024 / 1024) + "M";
        }
        return null;
    }
}
