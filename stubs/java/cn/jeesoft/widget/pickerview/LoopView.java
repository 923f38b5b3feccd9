// Replacement for the jeesoft picker's LoopView (cn.jeesoft.widget.pickerview, served by no registry
// here): one wheel of text items, built on Android's NumberPicker.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends FrameLayout {

    private final NumberPicker numberPicker;
    private final List<String> items = new ArrayList<>();

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        numberPicker = new NumberPicker(context) {
            // a tap on the item below or above the middle scrolls the wheel, which each drawn frame moves on; where no
            // frame is drawn (a run under Robolectric) each redraw asked for moves it on at the next frame's time
            @Override
            public void invalidate() {
                super.invalidate();
                postOnAnimation(this::computeScroll);
            }
        };
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(false);
        addView(numberPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= 29) {
            numberPicker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics()));
        }
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(Math.max(0, items.size() - 1));
        numberPicker.setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        numberPicker.setValue(0);
    }

    public void setCurrentItem(int position) {
        if (position >= 0 && position < items.size()) {
            numberPicker.setValue(position);
        }
    }

    public int getCurrentItem() {
        return numberPicker.getValue();
    }
}
