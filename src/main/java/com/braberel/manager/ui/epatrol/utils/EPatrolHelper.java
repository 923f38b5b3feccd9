/*
 * Static helpers that turn patrol string codes into display labels, color ints and drawable ids,
 * and reformat patrol timestamps stored as yyyy-MM-dd HH:mm:ss. The color methods resolve resource
 * ids through ContextCompat with the static context on LMmanagerApplication, so they return final
 * color values, not ids. The handleCheckPointMessage overloads are the only methods with a side
 * effect: they show a toast for two server codes and report whether they did.
 */
package com.braberel.manager.ui.epatrol.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.StringUtils;

public class EPatrolHelper {

    /**
     * Task status codes "0" through "7" each get a label; any other code yields an empty string,
     * so callers show nothing rather than a wrong label.
     */
    public static String getStatusText(String status) {
        String statusText;
        switch (StringUtils.newString(status)) {
            case "0":
                statusText = "未开始";
                break;
            case "1":
                statusText = "待处理";
                break;
            case "2":
                statusText = "处理中";
                break;
            case "3":
                statusText = "已超时";
                break;
            case "4":
                statusText = "按时完成";
                break;
            case "5":
                statusText = "超时完成";
                break;
            case "6":
                statusText = "漏巡";
                break;
            case "7":
                statusText = "已审核";
                break;
            default:
                statusText = "";
        }
        return statusText;
    }

    /**
     * Codes are colored by group: "2" blue, "3", "5", "6" and "7" red, "4" gray, while "0", "1"
     * and any unknown code fall to action_back.
     */
    public static int getStatusColor(String status) {
        int colorId;
        switch (StringUtils.newString(status)) {
            case "2": // 处理中
                colorId = R.color.main_tint_blue;
                break;
            case "3": // 已超时
            case "5": // 超时完成
            case "6": // 漏巡
            case "7": // 已审核
                colorId = R.color.text_red;
                break;
            case "4": // 按时完成
                colorId = R.color.text_gray;
                break;
            default:
                colorId = R.color.action_back;
        }
        return ContextCompat.getColor(LMmanagerApplication.context, colorId);
    }

    /**
     * Returns a drawable id, or 0 when the status has no icon ("0", "1", "7" and unknown codes),
     * so callers must treat 0 as no icon.
     */
    public static int getPatrolManChangedIcon(String status) {
        switch (StringUtils.newString(status)) {
            case "2":
                return R.drawable.icon_patrolman_changed_green;
            case "3":
            case "5":
            case "6":
                return R.drawable.icon_patrolman_changed_red;
            case "4":
                return R.drawable.icon_patrolman_changed_grey;
        }
        return 0;
    }

    // format plan patrol time
    public static String composePatrolTime(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime)) {
            startTime = "__ : __";
        } else {
            startTime = formatTime(startTime);
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = "__ : __";
        } else {
            endTime = formatTime(endTime);
        }
        return String.format("%s ~ %s", startTime, endTime);
    }

    /**
     * Same placeholder rule as composePatrolTime, but each side keeps only its date part; the
     * emptiness check here runs first, so the placeholder replaces patrolYearTime's own empty
     * result.
     */
    public static String composeSpecialPatrolTime(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime)) {
            startTime = "__ : __";
        } else {
            startTime = patrolYearTime(startTime);
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = "__ : __";
        } else {
            endTime = patrolYearTime(endTime);
        }
        return String.format("%s ~ %s", startTime, endTime);
    }

    /**
     * Drops only the seconds; empty input gets the placeholder.
     */
    public static String patrolYearWithMinuteTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "__ : __";
        }
        return DateUtils.formatDateTime(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
    }

    /**
     * Unlike the other formatters, empty input returns an empty string, not the placeholder.
     */
    public static String patrolYearTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        return DateUtils.formatDateTime(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
    }

    // yyyy-MM-dd HH:mm:ss -> HH:mm
    public static String formatTime(String time) {
        return DateUtils.formatDateTime(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
    }

    /**
     * Check-point codes use their own numbering, separate from getStatusText; unknown codes give
     * an empty label.
     */
    public static String getCheckStatusText(String status) {
        String text;
        switch (StringUtils.newString(status)) {
            case "1":
                text = "正常";
                break;
            case "2":
                text = "异常";
                break;
            case "3":
                text = "漏巡";
                break;
            case "4":
                text = "已审核";
                break;
            default:
                text = "";
        }
        return text;
    }

    /**
     * Only an exact "1" gives blue; null, empty and every other code give red, and calling equals
     * on the literal keeps null from throwing.
     */
    public static int getCheckStatusTextColor(String status) {
        return "1".equals(status) ? ContextCompat.getColor(LMmanagerApplication.context, R.color.main_tint_blue) : ContextCompat.getColor(LMmanagerApplication.context, R.color.text_red);
    }

    /**
     * Codes are tested in the order 5, 4, 3, 1; any other value, including null and "2", falls
     * through to the non-Bluetooth label.
     */
    public static String getDonePatrolStyleText(String style) {
        if ("5".equals(style)) {
            return "线圈异常";
        } else if ("4".equals(style)) {
            return "支付宝扫码";
        } else if ("3".equals(style)) {
            return "支付宝碰一下";
        } else if ("1".equals(style)) {
            return "蓝牙";
        } else {
            return "非蓝牙";
        }
    }

    /**
     * Styles "1", "3" and "4" are colored by isAutomation, blue when true and action_back when
     * false; any other style, including "5" and null, is red whatever the flag.
     */
    public static int getPatrolStyleTextColor(String style, boolean isAutomation) {
        int styleId;
        if ("1".equals(style) || "3".equals(style) || "4".equals(style)) {
            if (isAutomation) {
                styleId = R.color.main_tint_blue;
            } else {
                styleId = R.color.action_back;
            }
            return ContextCompat.getColor(LMmanagerApplication.context, styleId);
        }
        return ContextCompat.getColor(LMmanagerApplication.context, R.color.text_red);
    }

    /**
     * Defaults to the check-point wording, not the upload wording.
     */
    public static boolean handleCheckPointMessage(Context context, String statusCode) {
        return handleCheckPointMessage(context, statusCode, false);
    }

    /**
     * Returns true only for "100001" and "100002", after showing the matching toast, so callers
     * can skip their own error message; isUpload only picks upload or check-point wording. Other
     * codes show nothing and return false.
     */
    public static boolean handleCheckPointMessage(Context context, String statusCode, boolean isUpload) {
        if ("100001".equals(statusCode)) {
            if (isUpload) {
                CustomToast.makeToast(context, R.string.upload_failed_epatrol_task_over);
            } else {
                CustomToast.makeToast(context, R.string.check_point_failed_epatrol_task_over);
            }
            return true;
        } else if ("100002".equals(statusCode)) {
            if (isUpload) {
                CustomToast.makeToast(context, R.string.upload_failed_epatrol_task_gone);
            } else {
                CustomToast.makeToast(context, R.string.check_point_failed_epatrol_task_gone);
            }
            return true;
        }
        return false;
    }
}
