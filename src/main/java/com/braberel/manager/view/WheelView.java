/*
 * Shows a scrollable column of single-line text rows and marks one row as the selection by color.
 * setItems pads the list with offset blank rows at both ends, builds one TextView per entry,
 * measures the first to learn the row height and sizes the wheel to offset * 2 + 1 rows. A touch
 * release starts settleTask, which waits for scrolling to stop, snaps to the nearest row and calls
 * select; setSeletion moves the selection from code. selectedIndex always counts positions in the
 * padded list.
 */
package com.braberel.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel of text items. offset empty rows pad the list above and below, so
 * offset * 2 + 1 rows show and the middle one is the selection. After a scroll the wheel settles
 * on the nearest row and reports it to the listener as (index in the padded list, item), so the
 * item's index in the given list is selectedIndex - offset.
 */
public class WheelView extends ScrollView {

    public static final int OFF_SET_DEFAULT = 1;

    /** Receives the row the wheel settles on. */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = OFF_SET_DEFAULT;
    /**
     * Index in the padded list; with offset left at 1 it starts on the first real row.
     */
    private int selectedIndex = OFF_SET_DEFAULT;
    /**
     * Zero until setItems has measured a row; settleTask does nothing while it is zero.
     */
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable settleTask = new Runnable() {
        // Scroll position at the previous poll; -1 means no poll has run yet.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            // Polls every 50ms until two reads agree, so a fling is waited out before snapping.
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            if (itemHeight == 0) {
                return;
            }
            // Rows are counted from the top of the scroll. Example: itemHeight 48 and scrollY 70
            // give round(1.46) = 1, so the wheel scrolls to 48 and selects padded row 1 + offset,
            // the middle visible row.
            int row = Math.round(y / (float) itemHeight);
            smoothScrollTo(0, row * itemHeight);
            select(row + offset);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * setItems reads this when padding, so call it before setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        TextView first = (TextView) views.getChildAt(0);
        if (first != null) {
            // UNSPECIFIED lets the row size itself before the wheel is laid out; the first row's
            // height then stands for every row.
            first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            itemHeight = first.getMeasuredHeight();
            android.view.ViewGroup.LayoutParams params = getLayoutParams();
            // Example: offset 1 and 48px rows give 144px, three rows.
            int height = itemHeight * (offset * 2 + 1);
            if (params == null) {
                setLayoutParams(new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, height));
            } else {
                params.height = height;
                setLayoutParams(params);
            }
        }
        refreshColors();
    }

    /**
     * Selects the item at position in the given list and scrolls it to the middle.
     */
    public void setSeletion(final int position) {
        // Converts the position in the given list to the padded index.
        selectedIndex = position + offset;
        refreshColors();
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout. Scrolling down position rows puts padded row
                // position at the top and position + offset in the middle.
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public String getSeletedItem() {
        // Empty string when the index falls outside the padded list.
        return selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : "";
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Drops any pending settle so that only one poller runs per release.
            removeCallbacks(settleTask);
            postDelayed(settleTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    private void select(int index) {
        // Keeps the selection on real rows, between the padding. With no items the padded list has
        // 2 * offset rows, so max falls below offset and nothing changes.
        int max = items.size() - offset - 1;
        int clamped = Math.max(offset, Math.min(index, max));
        if (max < offset) {
            return;
        }
        selectedIndex = clamped;
        refreshColors();
        if (onWheelViewListener != null) {
            // Reports the padded index; subtract offset for the position in the given list.
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            // Selected row blue, the rest grey. When setSeletion runs before any rows exist, this
            // loop does nothing.
            tv.setTextColor(i == selectedIndex ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
        }
    }
}
