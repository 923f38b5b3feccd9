/*
 * A TextView styled as a search box: a rounded light-grey background, a single line and a grey
 * hint taken from android:hint, or the default when none is given. It accepts taps, but the action
 * for a tap comes from a listener set by the caller.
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
 * A bar that looks like a search box (android:hint, or 搜索) but takes no input: a tap on it opens
 * the real search screen.
 */
public class FakeSearchBar extends AppCompatTextView {

    public FakeSearchBar(Context context) {
        this(context, null);
    }

    public FakeSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F5F5F5"));
        background.setCornerRadius(16 * density);
        setBackground(background);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setHintTextColor(Color.parseColor("#999999"));
        // The super constructor has already read the layout attributes, so the hint is null here
        // only when no android:hint was given.
        if (getHint() == null) {
            setHint("搜索");
        }
        int horizontal = (int) (12 * density);
        int vertical = (int) (8 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        // Makes the bar take taps and show the pressed state even before a listener is set.
        setClickable(true);
    }
}
