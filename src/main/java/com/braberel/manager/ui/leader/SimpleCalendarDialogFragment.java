package com.braberel.manager.ui.leader;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.braberel.manager.uitls.Utils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * Picks a day for the start (isStart) or the end of the cycle of ChooseCycleActivity; the
 * current start or end day (startDate, endDate, "yyyy-MM-dd") is preselected, and no day after
 * today can be picked. The pick goes to ChooseCycleActivity.setChooseDate.
 */
public class SimpleCalendarDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final boolean isStart = args.getBoolean("isStart");
        String current = args.getString(isStart ? "startDate" : "endDate");

        MaterialCalendarView calendarView = new MaterialCalendarView(requireContext());
        calendarView.state().edit().setMaximumDate(CalendarDay.today()).commit();
        if (!TextUtils.isEmpty(current) && Utils.getDateByString(current) != null) {
            calendarView.setSelectedDate(Utils.getDateByString(current));
            calendarView.setCurrentDate(Utils.getDateByString(current));
        }
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            if (getActivity() instanceof ChooseCycleActivity) {
                ((ChooseCycleActivity) getActivity()).setChooseDate(date, isStart);
            }
            dismiss();
        });
        return new AlertDialog.Builder(requireContext())
                .setView(calendarView)
                .create();
    }
}
