/*
 * Maps the string codes used for inspection type, status, result and device number type to display
 * text, colors and icons, and also offers two small database helpers. Each switch runs on
 * StringUtils.newString applied to the code. Colors are resolved through the application's static
 * context. One helper checks the local store for a pending upload, and the other marks an item as
 * inspected through an asynchronous DBFlow update.
 */
package com.braberel.manager.ui.inspection.utils;

import androidx.core.content.ContextCompat;

import com.braberel.manager.R;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.ui.decoration.bean.DecorationFeedBackBean;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean_Table;
import com.braberel.manager.uitls.StringUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class InspectionHelper {
    /**
     * Any code other than "1" or "2" gives an empty title.
     */
    public static String getSNTitle(String type) {
        // 1、蓝牙编号 2、二维码编号
        switch (StringUtils.newString(type)) {
            case "1":
                return "蓝牙编号：";
            case "2":
                return "二维码编号：";
            default:
                return "";
        }
    }

    /**
     * Codes outside 1 to 7 give an empty string.
     */
    public static String getTypeText(String type) {
        // 巡查类型 1项目巡查 2 空关房巡查 3 装修巡查 4 安全类 5 工程类 6 保洁类 7 绿化类
        switch (StringUtils.newString(type)) {
            case "1":
                return "项目巡查";
            case "2":
                return "空关房巡查";
            case "3":
                return "装修巡查";
            case "4":
                return "安全类";
            case "5":
                return "工程类";
            case "6":
                return "保洁类";
            case "7":
                return "绿化类";
            default:
                return "";
        }
    }

    /**
     * Only "2" and "8" give blue; "1" and every unknown code give red.
     */
    public static int getStatusColor(String status) {
        switch (StringUtils.newString(status)) {
            case "1":
                return ContextCompat.getColor(LMmanagerApplication.context, R.color.text_red);
            case "2":
            case "8":
                return ContextCompat.getColor(LMmanagerApplication.context, R.color.main_tint_blue);
            default:
                return ContextCompat.getColor(LMmanagerApplication.context, R.color.text_red);
        }
    }

    public static String getStatusText(String status) {
        // 巡查状态 1、待巡查 2、已巡查 8、待上传
        switch (StringUtils.newString(status)) {
            case "1":
                return "待巡查";
            case "2":
                return "已巡查";
            case "8":
                return "待上传";
            default:
                return "";
        }
    }

    /**
     * Bluetooth for "1", QR code for "2" and NFC for "5"; any other code returns 0, meaning no
     * drawable.
     */
    public static int getButtonIconRes(String typeNum) {
        switch (StringUtils.newString(typeNum)) {
            case "1":
                return R.drawable.bluetooth;
            case "2":
                return R.drawable.qrcode;
            case "5":
                return R.drawable.nfc;
            default:
                return 0;
        }
    }

    public static String getResultText(String status) {
        // Only "1" counts as normal; null and every other value read as abnormal.
        return "1".equals(status) ? "巡查正常" : "巡查异常";
    }

    public static int getResultTextColor(String status) {
        return "1".equals(status) ? ContextCompat.getColor(LMmanagerApplication.context, R.color.main_tint_blue) : ContextCompat.getColor(LMmanagerApplication.context, R.color.text_red);
    }

    public static int getConnectionStateTextColor(boolean isConnected) {
        return ContextCompat.getColor(LMmanagerApplication.context, isConnected ? R.color.main_tint_blue : R.color.text_gray);
    }

    public static String getConnectionStateText(boolean isConnected) {
        return isConnected ? "蓝牙已连接" : "蓝牙未连接";
    }

    /**
     * 判断是否有待上传的数据
     */
    public static boolean isToUpload(String airlogId) {
        try {
            // Data is pending upload when a DecorationFeedBackBean is stored under this id; a
            // DbException is logged and treated as nothing pending.
            DecorationFeedBackBean bean = LMmanagerApplication.dbUtils.findById(DecorationFeedBackBean.class, airlogId);
            return bean != null;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Sets status "2" and the real end time on every item whose inspectLogId equals sn; because it
     * runs asynchronously, the method returns before the row is written.
     */
    public static void setItemInspected(String sn, String realEndTime) {
        SQLite.update(InspectionItemBean.class)
                .set(InspectionItemBean_Table.inspectStatus.eq("2"),
                        InspectionItemBean_Table.realEndTime.eq(realEndTime))
                .where(InspectionItemBean_Table.inspectLogId.eq(sn))
                .async().execute();
    }
}
