/*
 * setImgUrls rebuilds one horizontal row of 80dp square cells, each loaded through Glide and
 * centre-cropped. The pictures are also kept in imgUrls, so a tap can give the viewer the whole
 * set together with the index of the tapped cell.
 */
package com.braberel.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.braberel.manager.ui.query.DisplayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of square thumbnails of pictures (URLs or local paths) that scrolls sideways; a tap opens
 * the picture viewer at that picture.
 */
public class ImageViewPage extends HorizontalScrollView {

    /**
     * The scroll view holds this single row as its child, and all thumbnails are added to it.
     */
    private final LinearLayout container;
    private final List<String> imgUrls = new ArrayList<>();

    public ImageViewPage(Context context) {
        this(context, null);
    }

    public ImageViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The caller's list is copied rather than kept, so later changes to it do not affect the
     * cells; null just clears the row.
     */
    public void setImgUrls(List<String> urls) {
        imgUrls.clear();
        if (urls != null) {
            imgUrls.addAll(urls);
        }
        // Old cells are removed first, so calling again replaces the thumbnails instead of
        // appending to them.
        container.removeAllViews();
        int size = dp(80);
        int margin = dp(8);
        for (int i = 0; i < imgUrls.size(); i++) {
            // A fixed copy of the index for the click listener created in this pass.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The margin goes only between cells: three pictures take 80+8+80+8+80 = 256dp.
            if (i > 0) {
                params.leftMargin = margin;
            }
            container.addView(imageView, params);
            Glide.with(getContext()).load(imgUrls.get(i)).centerCrop().into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets its own copy of the list, so a later setImgUrls call cannot
                    // change what it was given.
                    DisplayActivity.start(getContext(), position, new ArrayList<>(imgUrls));
                }
            });
        }
    }

    /**
     * Converts dp to pixels and truncates; at density 2.75, 80dp gives 220px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
