/*
 * Small string helpers: number parsing that returns a default instead of throwing, null-to-empty
 * normalisation used by the status switches, joining the first items of a list, and masking phone
 * numbers, optionally gated by CommonAuthManager.
 */
package com.braberel.manager.uitls;

import android.text.TextUtils;

import com.braberel.manager.ui.home.workbench.util.CommonAuthManager;

import java.util.List;

public class StringUtils {
    public static float toFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            LogUtil.i("StringUtils", "StringUtils toFloat:" + e.getMessage());
            return 0.0f;
        }
    }

    public static double toDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            LogUtil.i("StringUtils", "StringUtils toFloat:" + e.getMessage());
            return 0.0;
        }
    }

    /**
     * Accepts only whole numbers: "12.5" fails and gives 0, so decimal text needs
     * stringDoubleToInt.
     */
    public static int toInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            LogUtil.e("StringUtils", "StringUtils toInt:" + e.getMessage());
            return 0;
        }
    }

    /**
     * Parses as double and then casts, truncating toward zero: "12.9" gives 12 and "-12.9" gives
     * -12. Values beyond int range clamp, so "1e10" gives Integer.MAX_VALUE.
     */
    public static int stringDoubleToInt(String str) {
        try {
            double floatResult = Double.parseDouble(str);
            return (int) floatResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Only NumberFormatException is caught; Integer.parseInt throws that for null too, so null
     * also returns defVal.
     */
    public static int toInt(String str, int defVal) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defVal;
        }
    }

    /**
     * Returns the same instance when non-empty; null and "" both become "".
     */
    public static String newString(String msg){
        if (TextUtils.isEmpty(msg)){
            return "";
        }
        return msg;
    }

    public static boolean startsWithHexSign(String str){
        return str != null && (str.startsWith("0x") || str.startsWith("0X"));
    }

    /**
     * A count of -1, or one at least the list size, takes every item; 0 or any other negative
     * value gives "". A null or empty separator becomes '、'. For example, ["a","b","c"] with ","
     * and 2 gives "a,b".
     */
    public static String getSubStrByList(List<String> list, String separator, int count) {
        if (ListUtils.isListEmpty(list)) {
            return "";
        }
        String ownerStr = "";
        if (count == -1 || count >= list.size()) {
            count = list.size();
        }
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            if (i >= count) {
                break;
            }
            if (i == 0) {
                ownerStr = String.format("%s%s", ownerStr, str);
            } else {
                ownerStr = String.format("%s%s%s", ownerStr, TextUtils.isEmpty(separator) ? "、" : separator, str);
            }
        }
        return ownerStr;
    }

    /**
     * In each run of at least seven digits, keeps the first three, masks the next four and keeps
     * the rest of the run, so "13812345678" becomes "138****5678". Shorter digit runs are left
     * unchanged.
     */
    public static String phoneNumberD13n(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2");
    }

    /**
     * Returns the input unchanged, null included, when CommonAuthManager.INSTANCE.shouldD13N() is
     * false; otherwise it masks as phoneNumberD13n does.
     */
    public static String phoneNumberD13nWithPermission(String phoneNumber) {
        if (!CommonAuthManager.INSTANCE.shouldD13N()) {
            return phoneNumber;
        }
        return phoneNumberD13n(phoneNumber);
    }
}
