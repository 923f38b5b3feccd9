// Replacement for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview, served by no registry
// here): a bottom dialog with one Android NumberPicker per field switched on by setType (year, month,
// day, hour, minute, second), limited to setRangDate and starting at setDate; the submit button hands the
// chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Unlike the library, whose wheels are its own WheelView views attached to the activity's decor
 * view by default, this version always shows a Dialog docked at the bottom that holds Android
 * NumberPicker columns. Its Builder keeps only the options below.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private String titleText = "";
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    // Calendar fields of the six columns, in setType order.
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Builder builder;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Dialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        start = Calendar.getInstance();
        end = Calendar.getInstance();
        // Both bounds must be set for the range to apply. With only one, this stub uses 1900 to
        // 2100 for both ends, whereas the library keeps the single bound it was given.
        if (builder.startDate != null && builder.endDate != null) {
            start.setTimeInMillis(builder.startDate.getTimeInMillis());
            end.setTimeInMillis(builder.endDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        current = Calendar.getInstance();
        if (builder.date != null) {
            current.setTimeInMillis(builder.date.getTimeInMillis());
        }
        clampCurrent();
    }

    private void clampCurrent() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog createDialog() {
        Context context = builder.context;
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(context);
        cancel.setText(builder.cancelText);
        cancel.setOnClickListener(v -> d.dismiss());
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(context);
        submit.setText(builder.submitText);
        submit.setOnClickListener(v -> {
            d.dismiss();
            if (builder.listener != null) {
                builder.listener.onTimeSelect(selectedDate(), v);
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            final int column = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onColumnChanged(column, newVal));
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            wheels.addView(label);
        }
        root.addView(wheels);
        refreshPickers();

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private void onColumnChanged(int column, int value) {
        int field = FIELDS[column];
        if (field == Calendar.MONTH) {
            value -= 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day inside the new month.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        clampCurrent();
        refreshPickers();
    }

    /** Sets each column's range from the bounds and the columns before it, then its value. */
    private void refreshPickers() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = atStart ? start.get(field) : current.getActualMinimum(field);
            int max = atEnd ? end.get(field) : current.getActualMaximum(field);
            int value = current.get(field);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            picker.setMinValue(min + offset);
            picker.setMaxValue(max + offset);
            picker.setValue(value + offset);
        }
    }

    private Date selectedDate() {
        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(current.getTimeInMillis());
        // Fields without a column are zeroed below the last shown one, as the picker shows no choice there.
        boolean shownAfter = false;
        for (int i = 5; i >= 3; i--) {
            boolean shown = builder.type != null && i < builder.type.length && builder.type[i];
            shownAfter = shownAfter || shown;
            if (!shownAfter) {
                result.set(FIELDS[i], 0);
            }
        }
        result.set(Calendar.MILLISECOND, 0);
        return result.getTime();
    }
}
