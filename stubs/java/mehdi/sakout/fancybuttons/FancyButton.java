// Replacement for FancyButtons' FancyButton (mehdi.sakout.fancybuttons, served by no registry here): a
// clickable rounded button with a text, drawn with Android's GradientDrawable; a pressed state shows the
// focus colour. Layout attributes fb_text, fb_textColor, fb_textSize, fb_defaultColor, fb_focusColor,
// fb_radius, fb_borderColor, fb_borderWidth are read by name when the layout sets them.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only the text, colour, size, radius and border attributes listed above are read; the library's
 * icon attributes such as fb_iconResource, and its ghost style, are ignored by this stub, so a
 * layout that sets them gets a plain text button.
 */
public class FancyButton extends LinearLayout {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final TextView textView;
    private int defaultColor = Color.BLACK;
    private int focusColor = 0xFF5577BD;
    private int borderColor = Color.TRANSPARENT;
    private int borderWidth;
    private float radius;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        textView = new TextView(context);
        textView.setDuplicateParentStateEnabled(true);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        if (attrs != null) {
            String text = string(attrs, "fb_text");
            if (text != null) {
                textView.setText(text);
            }
            textView.setTextColor(color(attrs, "fb_textColor", Color.WHITE));
            float textSize = dimension(attrs, "fb_textSize", -1);
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            defaultColor = color(attrs, "fb_defaultColor", defaultColor);
            focusColor = color(attrs, "fb_focusColor", focusColor);
            borderColor = color(attrs, "fb_borderColor", borderColor);
            borderWidth = (int) dimension(attrs, "fb_borderWidth", 0);
            radius = dimension(attrs, "fb_radius", 0);
        }
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateBackground();
    }

    private String string(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? getResources().getString(res) : attrs.getAttributeValue(NS, name);
    }

    private int color(AttributeSet attrs, String name, int fallback) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return getResources().getColor(res, getContext().getTheme());
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private float dimension(AttributeSet attrs, String name, float fallback) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null) {
            return fallback;
        }
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String number = value;
        if (value.endsWith("dip")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = value.substring(0, value.length() - 3);
        } else if (value.endsWith("dp")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = value.substring(0, value.length() - 2);
        } else if (value.endsWith("sp")) {
            unit = TypedValue.COMPLEX_UNIT_SP;
            number = value.substring(0, value.length() - 2);
        } else if (value.endsWith("px")) {
            number = value.substring(0, value.length() - 2);
        }
        try {
            return TypedValue.applyDimension(unit, Float.parseFloat(number), getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private GradientDrawable shape(int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius(radius);
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, borderColor);
        }
        return drawable;
    }

    /**
     * No disabled state is drawn here, so a disabled button keeps its default fill, whereas the
     * library has its own disabled colours (fb_disabledColor and related attributes).
     */
    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(focusColor));
        states.addState(new int[]{}, shape(defaultColor));
        setBackground(states);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public TextView getTextViewObject() {
        return textView;
    }

    public void setTextColor(int color) {
        textView.setTextColor(ColorStateList.valueOf(color));
    }

    public void setBackgroundColor(int color) {
        defaultColor = color;
        updateBackground();
    }
}
