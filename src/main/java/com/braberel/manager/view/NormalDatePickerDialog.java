package com.braberel.manager.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date picker for "yyyy-MM-dd" text: it opens at the given date (today when empty or
 * unreadable), can be limited to a range with setLimitDate, and hands the picked date back as
 * "yyyy-MM-dd". Show it with dialog.show().
 */
public class NormalDatePickerDialog {

    public interface DateChangeCallBack {
        void onDateSelected(String date);
    }

    private static final String PATTERN = "yyyy-MM-dd";

    public DatePickerDialog dialog;

    public static NormalDatePickerDialog newInstance(Context context, String currentDate, DateChangeCallBack callBack) {
        return new NormalDatePickerDialog(context, currentDate, callBack);
    }

    private NormalDatePickerDialog(Context context, String currentDate, final DateChangeCallBack callBack) {
        Calendar calendar = Calendar.getInstance();
        Date date = parse(currentDate);
        if (date != null) {
            calendar.setTime(date);
        }
        dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            if (callBack != null) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                callBack.onDateSelected(new SimpleDateFormat(PATTERN, Locale.CHINA).format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Limits the dates that can be picked; an empty or null bound leaves that side open.
     */
    public void setLimitDate(String minDate, String maxDate) {
        Date min = parse(minDate);
        Date max = parse(maxDate);
        if (min != null) {
            dialog.getDatePicker().setMinDate(min.getTime());
        }
        if (max != null) {
            dialog.getDatePicker().setMaxDate(max.getTime());
        }
    }

    private static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
