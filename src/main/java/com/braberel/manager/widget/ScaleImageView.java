/*
 * Makes an ImageView that gets its height from image dimensions supplied by the caller. Once both
 * dimensions are positive and a width is known, the height is the given width times imageHeight
 * divided by imageWidth; otherwise the normal ImageView measuring applies.
 */
package com.braberel.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture shown at the aspect of the image it holds (setImageWidth / setImageHeight): its
 * height follows the width it is given.
 */
public class ScaleImageView extends AppCompatImageView {

    private int imageWidth;
    private int imageHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The setters do not request a layout, so set both before the view is measured or call
     * requestLayout afterwards.
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (imageWidth > 0 && imageHeight > 0 && width > 0) {
            // Integer division truncates; a width of 1080 with a 1600 by 900 image gives 1080 *
            // 900 / 1600 = 607.
            setMeasuredDimension(width, width * imageHeight / imageWidth);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
