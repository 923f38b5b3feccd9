package com.braberel.manager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text such as "name(phone)": setNewLineText puts it on one line when it fits in the given width,
 * otherwise it moves the part in brackets to a second line rather than breaking inside it.
 */
public class NewLineTextView extends AppCompatTextView {

    public NewLineTextView(Context context) {
        super(context);
    }

    public NewLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewLineText(String text, float width) {
        if (text == null) {
            setText(null);
            return;
        }
        int bracket = Math.max(text.lastIndexOf('('), text.lastIndexOf('（'));
        if (width <= 0 || getPaint().measureText(text) <= width || bracket <= 0) {
            setText(text);
            return;
        }
        setText(text.substring(0, bracket) + "\n" + text.substring(bracket));
    }
}
