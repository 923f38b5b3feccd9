/*
 * Wraps a platform DatePickerDialog whose settings are gathered in Builder; create() hands the
 * builder to the private constructor, which builds the dialog at once, so builder changes made
 * after create() do not reach that dialog. The picked date goes straight to the listener in the
 * values the platform dialog reports.
 */
package com.braberel.manager.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * A date picker built with {@link Builder}: it opens at the selected day, keeps to the minimum and
 * maximum days given, and reports the picked day as (year, month from 0, day).
 */
public class GeneralDatePickerDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    private final DatePickerDialog dialog;

    private GeneralDatePickerDialog(Builder builder) {
        // With no selected day the dialog opens at today; the day's year, month and day are passed
        // unchanged as the platform dialog's starting date.
        CalendarDay selected = builder.selectedDate != null ? builder.selectedDate : CalendarDay.today();
        // Read once here, so the callback calls the listener that was set when create() ran.
        final OnDateSelectedListener listener = builder.listener;
        dialog = new DatePickerDialog(builder.context, (view, year, month, dayOfMonth) -> {
            // A null listener makes a pick do nothing.
            if (listener != null) {
                listener.onDateSelected(year, month, dayOfMonth);
            }
        }, selected.getYear(), selected.getMonth(), selected.getDay());
        // Bounds go to the picker as epoch milliseconds taken from each day's calendar; a bound
        // left null keeps that side open.
        if (builder.minimumDate != null) {
            dialog.getDatePicker().setMinDate(builder.minimumDate.getCalendar().getTimeInMillis());
        }
        if (builder.maximumDate != null) {
            dialog.getDatePicker().setMaxDate(builder.maximumDate.getCalendar().getTimeInMillis());
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Only the context is required; every setter returns the builder for chaining, and each unset
     * field stays null and falls back as the constructor shows.
     */
    public static class Builder {
        private final Context context;
        private CalendarDay selectedDate;
        private CalendarDay minimumDate;
        private CalendarDay maximumDate;
        private OnDateSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSelectedDate(CalendarDay selectedDate) {
            this.selectedDate = selectedDate;
            return this;
        }

        public Builder setMinimumDate(CalendarDay minimumDate) {
            this.minimumDate = minimumDate;
            return this;
        }

        public Builder setMaximumDate(CalendarDay maximumDate) {
            this.maximumDate = maximumDate;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a separate dialog from the builder's current values.
         */
        public GeneralDatePickerDialog create() {
            return new GeneralDatePickerDialog(this);
        }
    }
}
