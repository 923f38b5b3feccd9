/*
 * Keeps meter status codes as int constants, with static lookups that map a code to a color
 * resource ID and a display label.
 */
package com.braberel.manager.model.bean;

import com.braberel.manager.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PanelStatusEnum {
    private int statusID;

    public static final int METER_OVERTIME_OK = -5;
    public static final int METER_WAIT = 1;//待抄表
    public static final int METER_OVERTIME = 2;//超时未抄表
    public static final int METER_OK = 3;//已抄表
    public static final int DESTROY = 4;
    public static final int LOAD = 5;//待上传

    /**
     * Has source retention and no constraint attached, so the compiler drops it and it checks no
     * values by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PANEL_STATUS {
    }

    /**
     * LOAD, METER_OK and METER_OVERTIME_OK map to the blue resource. METER_WAIT, METER_OVERTIME,
     * DESTROY and any unknown code fall through to red.
     */
    public static int getStatusColor(int statusID) {
        switch (statusID) {
            case PanelStatusEnum.LOAD:
            case PanelStatusEnum.METER_OK:
            case PanelStatusEnum.METER_OVERTIME_OK:
                return R.color.main_tint_blue;
            default:
                return R.color.text_red;
        }
    }

    /**
     * DESTROY and any unknown code, such as 0 or 7, return the empty string.
     */
    public static String getStatusName(int statusID) {
        switch (statusID) {
            case PanelStatusEnum.LOAD:
                return "待上传";
            case PanelStatusEnum.METER_OVERTIME_OK:
                return "超时已抄表";
            case PanelStatusEnum.METER_OVERTIME:
                return "超时未抄表";
            case PanelStatusEnum.METER_OK:
                return "已抄表";
            case PanelStatusEnum.METER_WAIT:
                return "待抄表";
            default:
                return "";
        }
    }

    public int getStatusID() {
        return statusID;
    }
}
