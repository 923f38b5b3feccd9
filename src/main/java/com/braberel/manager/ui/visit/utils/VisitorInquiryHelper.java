package com.braberel.manager.ui.visit.utils;

import android.text.TextUtils;

/**
 * Texts of the visitor records: the visitor's name with a title by gender, and the purpose of
 * the visit.
 */
public class VisitorInquiryHelper {

    /**
     * The surname followed by 先生 for gender "1" or 女士 for gender "2", e.g. 张先生; other genders
     * give the surname alone.
     */
    public static String getVisitorNameWithTitle(String surname, String gender) {
        String name = surname == null ? "" : surname;
        if ("1".equals(gender)) {
            return name + "先生";
        }
        if ("2".equals(gender)) {
            return name + "女士";
        }
        return name;
    }

    /**
     * The purpose as the server names it, or 其他 when none is given.
     */
    public static String getVisitPurpose(String purpose) {
        return TextUtils.isEmpty(purpose) ? "其他" : purpose;
    }
}
