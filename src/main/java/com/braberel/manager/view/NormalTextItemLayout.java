/*
 * Builds a horizontal form row in code: an optional left image, the label, and a weighted right
 * container holding the value text and an optional right image. The constructor creates all
 * children first and then fills the label, value and hint through attributeText; the setters later
 * change those same views. Clicks go to the right container, which is why setEnabled updates it as
 * well.
 */
package com.braberel.manager.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a form: a label on the left, a value (or its hint) on the right with an optional image
 * (an arrow) after it. Its children are built here. The layout may give the texts as attributes
 * named lText, rText and rHint (text or string resource), in any namespace.
 */
public class NormalTextItemLayout extends LinearLayout {

    private final ImageView lImage;
    private final TextView lTextView;
    private final LinearLayout rlRight;
    private final TextView rTextView;
    private final ImageView rImage;

    public NormalTextItemLayout(Context context) {
        this(context, null);
    }

    public NormalTextItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Default padding is applied only when the layout gave no left or right padding; if either
        // side was set, the layout's padding stays as it is.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            // At density 3 this gives 45px at the sides and 36px at top and bottom.
            int padding = dp(15);
            setPadding(padding, dp(12), padding, dp(12));
        }

        // Both images start GONE and take no space until setImageSrc gives them a resource.
        lImage = new ImageView(context);
        lImage.setVisibility(GONE);
        addView(lImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        lTextView = new TextView(context);
        lTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(lTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rlRight = new LinearLayout(context);
        rlRight.setOrientation(HORIZONTAL);
        rlRight.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // Zero width with weight 1 lets the right container take all the width the label leaves,
        // so the value sits against the right edge.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = dp(10);
        addView(rlRight, rightParams);

        rTextView = new TextView(context);
        rTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // The value also uses weight 1 inside the container, so it takes what the right image
        // leaves and wraps before the image rather than pushing it out.
        rlRight.addView(rTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rImage = new ImageView(context);
        rImage.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.leftMargin = dp(5);
        rlRight.addView(rImage, imageParams);

        // Without attributes, as when built in code, the texts and hint stay empty.
        if (attrs != null) {
            lTextView.setText(attributeText(context, attrs, "lText"));
            rTextView.setText(attributeText(context, attrs, "rText"));
            rTextView.setHint(attributeText(context, attrs, "rHint"));
        }
    }

    /**
     * Matches the attribute by its name only, whatever its namespace, and uses the first match; a
     * missing attribute gives null, which leaves the text empty.
     */
    private static CharSequence attributeText(Context context, AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) {
                continue;
            }
            // A resource reference has a non-zero id and its text is loaded; a literal such as
            // "Name" has id 0 and is returned as written, and so is a reference whose resource
            // cannot be found.
            int resId = attrs.getAttributeResourceValue(i, 0);
            if (resId != 0) {
                try {
                    return context.getText(resId);
                } catch (Resources.NotFoundException ignored) {
                }
            }
            return attrs.getAttributeValue(i);
        }
        return null;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 15dp at density 2.625 is 39.375, plus 0.5, truncated to 39.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setlText(CharSequence text) {
        lTextView.setText(text);
    }

    public void setrText(CharSequence text) {
        rTextView.setText(text);
    }

    public CharSequence getrText() {
        return rTextView.getText();
    }

    public void setRHint(CharSequence hint) {
        rTextView.setHint(hint);
    }

    public void setrTextColor(int color) {
        rTextView.setTextColor(color);
    }

    /** Click on the value side of the row. */
    public void setRlRightOnClick(View.OnClickListener listener) {
        rlRight.setOnClickListener(listener);
    }

    /**
     * Sets the left (which 0) or right (which 1) image; a resource id of -1 (or 0) hides it.
     */
    public void setImageSrc(int which, int resId) {
        // Any value other than 0 selects the right image.
        ImageView image = which == 0 ? lImage : rImage;
        // Both -1 and 0 count as no image.
        if (resId == -1 || resId == 0) {
            image.setVisibility(GONE);
        } else {
            image.setImageResource(resId);
            image.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The row's own enabled state does not stop clicks on the right container, so it is
        // switched too; setting a listener through setRlRightOnClick makes the container clickable
        // again.
        rlRight.setEnabled(enabled);
        rlRight.setClickable(enabled);
    }
}
