package com.braberel.manager.ui.patrol.bean;

import com.braberel.manager.R;

/**
 * Patrol (device inspection) record status codes, held as int constants like PanelStatusEnum.
 * Only a record waiting (1) or overdue (3) can still be patrolled.
 */
public class PatrolStatusEnum {

    public static final int PATROL_WAIT = 1;//待巡检
    public static final int PATROL_OK = 2;//已巡检
    public static final int PATROL_OVERTIME = 3;//超时未巡检
    public static final int PATROL_LOAD = 5;//待上传
    public static final int PATROL_OVERTIME_OK = 6;//超时已巡检

    public static boolean canPatrol(Integer status) {
        return status != null && (status == PATROL_WAIT || status == PATROL_OVERTIME);
    }

    /**
     * Unknown codes and null return "".
     */
    public static String getStatusName(Integer status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case PATROL_WAIT:
                return "待巡检";
            case PATROL_OK:
                return "已巡检";
            case PATROL_OVERTIME:
                return "超时未巡检";
            case PATROL_LOAD:
                return "待上传";
            case PATROL_OVERTIME_OK:
                return "超时已巡检";
            default:
                return "";
        }
    }

    /**
     * Returns a color resource id: blue for done or waiting upload, red for everything still to
     * patrol and for unknown codes.
     */
    public static int getStatusColor(Integer status) {
        if (status != null && (status == PATROL_OK || status == PATROL_OVERTIME_OK || status == PATROL_LOAD)) {
            return R.color.main_tint_blue;
        }
        return R.color.text_red;
    }
}
