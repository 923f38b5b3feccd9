package com.braberel.manager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Value text of a detail row. setRikimaruText sets the value and lays it out after measuring:
 * a value that fits on one line keeps the view's gravity, a value that wraps starts at the left
 * so that its lines read as a paragraph.
 */
public class RikimaruTextView extends AppCompatTextView {

    private int originalGravity;

    public RikimaruTextView(Context context) {
        this(context, null);
    }

    public RikimaruTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalGravity = getGravity();
    }

    public void setRikimaruText(String text) {
        setGravity(originalGravity);
        setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                if (getLineCount() > 1) {
                    setGravity((originalGravity & ~android.view.Gravity.HORIZONTAL_GRAVITY_MASK) | android.view.Gravity.START);
                }
            }
        });
    }
}
