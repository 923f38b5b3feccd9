/*
 * Builds a horizontal row with a title on the left and content on the right that fills the
 * remaining width. The title and the content's hint are read from android:text and android:hint
 * once, in the constructor. After that, only the content can change, through setContentText.
 */
package com.braberel.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row with a title (android:text) and its content on the right (setContentText; android:hint
 * shows while it is empty).
 */
public class UniversalTitleContentView extends LinearLayout {

    /**
     * Index 0 reads the title and index 1 reads the hint.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.text, android.R.attr.hint};

    /**
     * Only the content view is kept in a field, so the title cannot be changed once the row is
     * built.
     */
    private final TextView contentView;

    public UniversalTitleContentView(Context context) {
        this(context, null);
    }

    public UniversalTitleContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The same 15 dp is used for the row's padding and for the gap between the title and the
        // content.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setGravity(Gravity.END);
        // Zero width with weight 1 fills the space after the title, and END gravity keeps the text
        // against the right edge.
        LayoutParams contentParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        contentParams.leftMargin = padding;
        addView(contentView, contentParams);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // If an attribute is absent, getText returns null and that part stays empty.
            titleView.setText(a.getText(0));
            contentView.setHint(a.getText(1));
            a.recycle();
        }
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }
}
