/*
 * Shows a status as white text on a small rounded background in a status colour. The constructor
 * installs one GradientDrawable as the background, and setBgColor recolours that same drawable.
 */
package com.braberel.manager.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small rounded label showing a status in white on the status colour (setBgColor).
 */
public class StatusBadge extends AppCompatTextView {

    /**
     * A single drawable is kept, so setBgColor changes the colour in place and the rounded corners
     * stay.
     */
    private final GradientDrawable background = new GradientDrawable();

    public StatusBadge(Context context) {
        this(context, null);
    }

    public StatusBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        background.setCornerRadius(2 * density);
        // The badge is grey until setBgColor is called.
        background.setColor(Color.GRAY);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int horizontal = (int) (6 * density);
        int vertical = (int) (2 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
    }

    public void setBgColor(int color) {
        background.setColor(color);
        // Redraws so the new colour appears at once.
        invalidate();
    }
}
