// Replacement for WheelPicker (com.aigestudio.wheelpicker, served by no registry here): a scrolling wheel
// of items, built on Android's NumberPicker; setData fills it, a scroll or setSelectedItemPosition picks
// an item, and the listener hears each item the user settles on.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends FrameLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final NumberPicker numberPicker;
    private final List<Object> data = new ArrayList<>();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        numberPicker = new NumberPicker(context);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null && newVal < data.size()) {
                listener.onItemSelected(this, data.get(newVal), newVal);
            }
        });
        addView(numberPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setData(data);
    }

    public void setData(List data) {
        List<Object> copy = new ArrayList<>();
        if (data != null) {
            copy.addAll(data);
        }
        this.data.clear();
        this.data.addAll(copy);
        int position = Math.min(numberPicker.getValue(), Math.max(0, copy.size() - 1));
        // The labels must be cleared before the range shrinks, or NumberPicker rejects them.
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(Math.max(0, copy.size() - 1));
        if (!copy.isEmpty()) {
            String[] labels = new String[copy.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(copy.get(i));
            }
            numberPicker.setDisplayedValues(labels);
        } else {
            numberPicker.setDisplayedValues(new String[]{""});
        }
        numberPicker.setValue(position);
    }

    public List getData() {
        return data;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItemPosition() {
        return numberPicker.getValue();
    }

    public int getSelectedItemPosition() {
        return numberPicker.getValue();
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /** Moves the wheel to position; like a code-driven change, it does not call the listener. */
    public void setSelectedItemPosition(int position, boolean animated) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        numberPicker.setValue(position);
    }
}
