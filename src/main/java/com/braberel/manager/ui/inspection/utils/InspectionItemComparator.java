package com.braberel.manager.ui.inspection.utils;

import android.text.TextUtils;

import com.braberel.manager.ui.inspection.bean.InspectionItemBean;

import java.util.Comparator;

/**
 * Orders inspection tasks by their planned end ("yyyy-MM-dd HH:mm:ss" text), earliest first;
 * tasks without one come last.
 */
public class InspectionItemComparator implements Comparator<InspectionItemBean> {

    @Override
    public int compare(InspectionItemBean a, InspectionItemBean b) {
        String first = a.getPlanEndTime();
        String second = b.getPlanEndTime();
        boolean firstEmpty = TextUtils.isEmpty(first);
        boolean secondEmpty = TextUtils.isEmpty(second);
        if (firstEmpty || secondEmpty) {
            return firstEmpty == secondEmpty ? 0 : (firstEmpty ? 1 : -1);
        }
        return first.compareTo(second);
    }
}
