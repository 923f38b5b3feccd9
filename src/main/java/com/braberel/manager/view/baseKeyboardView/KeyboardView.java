/*
 * Builds a fixed four-row keypad in code and forwards key taps to one OnKeyClickListener. The
 * first nine keys come from KEYS, three to a row; the last row holds delete, 0 and the complete
 * key, whose text setCompleteMsg can replace. The listener is read at tap time, so it may be set
 * after the view is built.
 */
package com.braberel.manager.view.baseKeyboardView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An on-screen number keyboard for entering building, unit and room numbers: keys 1 to 9, 0, a
 * delete key and a complete key whose text is set with setCompleteMsg.
 */
public class KeyboardView extends LinearLayout {

    /**
     * Digits 1 to 9 only; key 0 is added on its own in the last row.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    private OnKeyClickListener onKeyClickListener;
    private TextView completeKey;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // Starts a new row at indices 0, 3 and 6, giving rows 1-3, 4-6 and 7-9.
            if (i % 3 == 0) {
                row = newRow();
            }
            // Copied to a final local for the lambda. A digit key reports its KEYS index, so "1"
            // is 0 and "9" is 8.
            final int index = i;
            row.addView(newKey(KEYS[i], v -> {
                if (onKeyClickListener != null) {
                    onKeyClickListener.keyDo(index, KEYS[index]);
                }
            }), keyParams());
        }
        LinearLayout last = newRow();
        last.addView(newKey("删除", v -> {
            if (onKeyClickListener != null) {
                onKeyClickListener.delete();
            }
        }), keyParams());
        last.addView(newKey("0", v -> {
            if (onKeyClickListener != null) {
                // 0 reports index KEYS.length, which is 9, right after the nine digit keys.
                onKeyClickListener.keyDo(KEYS.length, "0");
            }
        }), keyParams());
        completeKey = newKey("完成", v -> {
            if (onKeyClickListener != null) {
                onKeyClickListener.complete();
            }
        });
        completeKey.setBackgroundColor(Color.parseColor("#0288CE"));
        completeKey.setTextColor(Color.WHITE);
        last.addView(completeKey, keyParams());
    }

    public void setOnKeyListener(OnKeyClickListener onKeyClickListener) {
        this.onKeyClickListener = onKeyClickListener;
    }

    public void setCompleteMsg(String msg) {
        completeKey.setText(msg);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newKey(String text, View.OnClickListener listener) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setTextColor(Color.parseColor("#333333"));
        key.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        key.setPadding(0, padding, 0, padding);
        key.setOnClickListener(listener);
        return key;
    }

    private LayoutParams keyParams() {
        // Zero width with weight 1 shares each row equally among its three keys.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        // About one dp per side, truncated to whole pixels. The grey layout background shows
        // through these gaps as grid lines.
        int margin = (int) getResources().getDisplayMetrics().density;
        params.setMargins(margin, margin, margin, margin);
        return params;
    }
}
