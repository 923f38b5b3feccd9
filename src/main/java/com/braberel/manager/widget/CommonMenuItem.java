/*
 * Builds a form or menu row entirely in code: a vertical LinearLayout holding a horizontal row
 * (title, a weighted value, a hidden arrow glyph) and a hidden divider underneath. The title and
 * the value's hint are read once from the layout attributes in the constructor. After that, the
 * setters change the title, the value and its colour, and whether the arrow and the divider are
 * shown.
 */
package com.braberel.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a form or menu: a title on the left, a value on the right, an optional arrow after
 * the value and an optional divider under the row. android:text gives the title and android:hint
 * the value's hint.
 */
public class CommonMenuItem extends LinearLayout {

    /**
     * Order matters: getText(0) reads the title and getText(1) reads the hint.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.text, android.R.attr.hint};

    private TextView leftInfoTv;
    private TextView rightInfoTv;
    /**
     * The arrow is a text glyph in a TextView, not an image, and it starts hidden.
     */
    private TextView rightImage;
    private View bottomDivider;

    public CommonMenuItem(Context context) {
        // A null attrs skips the attribute reading, so the row starts with no title and no hint.
        this(context, null);
    }

    public CommonMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so that the divider stacks below the row.
        setOrientation(VERTICAL);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = dp(15);
        int vertical = dp(14);
        row.setPadding(horizontal, vertical, horizontal, vertical);

        leftInfoTv = new TextView(context);
        leftInfoTv.setTextColor(Color.parseColor("#333333"));
        leftInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.addView(leftInfoTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightInfoTv = new TextView(context);
        rightInfoTv.setTextColor(Color.parseColor("#666666"));
        rightInfoTv.setHintTextColor(Color.parseColor("#BBBBBB"));
        rightInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightInfoTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 gives the value all the space left after the title and the
        // arrow, so a long value stays inside that space instead of pushing the arrow off the row.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = dp(12);
        row.addView(rightInfoTv, rightParams);

        rightImage = new TextView(context);
        rightImage.setText("›");
        rightImage.setTextColor(Color.parseColor("#BBBBBB"));
        rightImage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // GONE takes no space, so the value reaches the right padding until the arrow is shown.
        rightImage.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.leftMargin = dp(6);
        row.addView(rightImage, imageParams);

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomDivider = new View(context);
        bottomDivider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        bottomDivider.setVisibility(GONE);
        // 0.5 dp truncates to 0 px at density 1, so max keeps the divider at least 1 px tall; at
        // density 3 it is 1.5, which truncates to 1.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
        // Indented by the row's horizontal padding, so the divider lines up with the start of the
        // title.
        dividerParams.leftMargin = horizontal;
        addView(bottomDivider, dividerParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            CharSequence title = a.getText(0);
            CharSequence hint = a.getText(1);
            a.recycle();
            // Only attributes that are present are applied, so a missing one leaves the view's
            // default.
            if (title != null) {
                leftInfoTv.setText(title);
            }
            if (hint != null) {
                rightInfoTv.setHint(hint);
            }
        }
    }

    public void setLeftInfoTv(CharSequence text) {
        leftInfoTv.setText(text);
    }

    public void setRightInfoTV(String text) {
        rightInfoTv.setText(text);
    }

    public String getRightInfoTV() {
        // Returns the shown value, not the hint; when no value is set it is an empty string.
        return rightInfoTv.getText().toString();
    }

    public void setRightTVColor(int color) {
        rightInfoTv.setTextColor(color);
    }

    /**
     * Shows or hides the arrow after the value.
     */
    public void setRightImageStatus(boolean show) {
        rightImage.setVisibility(show ? VISIBLE : GONE);
    }

    public void showBottomDivider(boolean show) {
        bottomDivider.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The divider under the row, for callers that show or hide it directly.
     */
    public View getBottomFullDivider() {
        return bottomDivider;
    }

    private int dp(float value) {
        // The cast truncates the pixel result toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
