/*
 * Restricts an edit field to unsigned decimal or whole numbers by checking every edit before it
 * lands. The constructor installs NumberFilter, which builds the text as it would read after the
 * edit and hands it to accepts. The setters only change the limits that accepts reads, so they
 * apply from the next edit on and leave text already present as it is.
 */
package com.braberel.manager.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input box for a number, such as an amount or a meter reading. By default it takes a decimal
 * number with at most two decimals. setMaxString gives the widest number allowed as a pattern
 * ("99999.99": five whole digits and two decimals), setMineInputType(1) allows whole numbers only
 * and setMaxValue caps the value. Typing that would break these is refused.
 */
public class NumberEditText extends AppCompatEditText {

    public static final int INPUT_TYPE_INTEGER = 1;

    private int mineInputType;
    /**
     * -1 means no limit on whole digits.
     */
    private int maxIntegerDigits = -1;
    private int maxDecimalDigits = 2;
    /**
     * -1 means no cap. maxDecimalDigits has no such value, so decimals are always limited.
     */
    private float maxValue = -1;

    public NumberEditText(Context context) {
        this(context, null);
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new NumberFilter()});
    }

    public void setMaxString(String maxString) {
        // null lifts only the whole-digit limit; the decimal limit keeps its last value.
        if (maxString == null) {
            maxIntegerDigits = -1;
            return;
        }
        // Example: "99999.99" has its dot at 4, giving 5 whole digits and 8 - 4 - 1 = 2 decimals.
        // "999" gives 3 whole digits and 0 decimals, which makes accepts refuse any dot.
        int dot = maxString.indexOf('.');
        maxIntegerDigits = dot < 0 ? maxString.length() : dot;
        maxDecimalDigits = dot < 0 ? 0 : maxString.length() - dot - 1;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMineInputType(int mineInputType) {
        this.mineInputType = mineInputType;
    }

    /**
     * Checks the candidate text in this order: dot rules, digits only (so a sign is refused),
     * digit counts, then the value cap. Empty text passes so the field can be cleared.
     */
    private boolean accepts(String text) {
        if (text.isEmpty()) {
            return true;
        }
        int dot = text.indexOf('.');
        // A dot is refused in whole-number mode, when no decimals are allowed, or when it would be
        // a second dot.
        if (dot >= 0 && (mineInputType == INPUT_TYPE_INTEGER || maxDecimalDigits == 0 || text.indexOf('.', dot + 1) >= 0)) {
            return false;
        }
        String whole = dot < 0 ? text : text.substring(0, dot);
        String decimals = dot < 0 ? "" : text.substring(dot + 1);
        for (int i = 0; i < whole.length(); i++) {
            if (!Character.isDigit(whole.charAt(i))) {
                return false;
            }
        }
        for (int i = 0; i < decimals.length(); i++) {
            if (!Character.isDigit(decimals.charAt(i))) {
                return false;
            }
        }
        if (maxIntegerDigits >= 0 && whole.length() > maxIntegerDigits) {
            return false;
        }
        if (decimals.length() > maxDecimalDigits) {
            return false;
        }
        // The cap is checked only once a whole part exists, so ".5" passes unchecked. Example with
        // maxValue 100: "100" passes, while "100.5" parses to 100.5 and is refused.
        if (maxValue >= 0 && !whole.isEmpty()) {
            try {
                return Double.parseDouble(dot == 0 ? "0" + text : text) <= maxValue;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    private class NumberFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Splices source[start, end) into dest over [dstart, dend) to get the full resulting
            // text.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // null keeps the edit as typed; an empty string drops the inserted characters and
            // leaves dest unchanged.
            return accepts(result) ? null : "";
        }
    }
}
