/*
 * Small replacement of the com.work.tiantianyu business-component developer library, written from the project's
 * callers because no registry here serves it: a dialog with year / month / day wheels (Android NumberPickers)
 * for choosing a validity date between today and the max date; confirming hands the chosen day to the
 * OnSelectDateListener.
 */
package com.work.tiantianyu.businesscomponent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ValidDateWheelPickerDialog {

    public interface OnSelectDateListener {
        void onSelectDate(Calendar date);
    }

    private final Context context;
    private OnSelectDateListener listener;
    private Calendar maxDate;
    private Calendar selectDate;
    private Dialog dialog;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private Calendar minDay;
    private Calendar maxDay;

    public ValidDateWheelPickerDialog(Context context) {
        this.context = context;
    }

    public ValidDateWheelPickerDialog setOnSelectDateListener(OnSelectDateListener listener) {
        this.listener = listener;
        return this;
    }

    /** Latest day that can be chosen (null: one year from today). */
    public ValidDateWheelPickerDialog setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    /** Day the wheels start on (kept within today .. max date). */
    public ValidDateWheelPickerDialog setSelectDate(Calendar selectDate) {
        this.selectDate = selectDate;
        return this;
    }

    /** Builds the dialog from the dates set so far. */
    public ValidDateWheelPickerDialog build() {
        Calendar now = Calendar.getInstance();
        minDay = day(now);
        if (maxDate != null) {
            maxDay = day(maxDate);
        } else {
            maxDay = day(now);
            maxDay.add(Calendar.YEAR, 1);
        }
        if (maxDay.before(minDay)) {
            maxDay = (Calendar) minDay.clone();
        }
        Calendar start = selectDate == null ? (Calendar) minDay.clone() : day(selectDate);
        if (start.before(minDay)) {
            start = (Calendar) minDay.clone();
        } else if (start.after(maxDay)) {
            start = (Calendar) maxDay.clone();
        }

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = newPicker(wheels);
        monthPicker = newPicker(wheels);
        dayPicker = newPicker(wheels);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges(current());
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
        updateRanges(start);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(wheels);
        content.addView(buttons);

        dialog = new Dialog(context);
        dialog.setContentView(content);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onSelectDate(current());
            }
        });
        return this;
    }

    public void show() {
        if (dialog == null) {
            build();
        }
        dialog.show();
    }

    private NumberPicker newPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private Calendar current() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue() - 1;
        Calendar firstOfMonth = new GregorianCalendar(year, month, 1);
        int day = Math.min(dayPicker.getValue(), firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new GregorianCalendar(year, month, day);
    }

    /** Sets each wheel's range so that only days between minDay and maxDay can be shown, then shows date. */
    private void updateRanges(Calendar date) {
        if (date.before(minDay)) {
            date = (Calendar) minDay.clone();
        } else if (date.after(maxDay)) {
            date = (Calendar) maxDay.clone();
        }
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        setRange(yearPicker, minDay.get(Calendar.YEAR), maxDay.get(Calendar.YEAR), year);
        int minMonth = year == minDay.get(Calendar.YEAR) ? minDay.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == maxDay.get(Calendar.YEAR) ? maxDay.get(Calendar.MONTH) + 1 : 12;
        setRange(monthPicker, minMonth, maxMonth, month);
        boolean minMonthNow = year == minDay.get(Calendar.YEAR) && month == minDay.get(Calendar.MONTH) + 1;
        boolean maxMonthNow = year == maxDay.get(Calendar.YEAR) && month == maxDay.get(Calendar.MONTH) + 1;
        int minDayOfMonth = minMonthNow ? minDay.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDayOfMonth = maxMonthNow ? maxDay.get(Calendar.DAY_OF_MONTH) : date.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayPicker, minDayOfMonth, maxDayOfMonth, date.get(Calendar.DAY_OF_MONTH));
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    private static Calendar day(Calendar c) {
        return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }
}
