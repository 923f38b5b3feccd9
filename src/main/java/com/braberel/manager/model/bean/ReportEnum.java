/*
 * Keeps report status codes 1 to 6 as int constants, with static lookups that map a code to a
 * color resource ID and a label. The instance field statusID is only stored and returned.
 */
package com.braberel.manager.model.bean;

import com.braberel.manager.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReportEnum {
    public static final int RECEIVE = 1; //待接收
    public static final int DEALING = 2; //处理中
    public static final int PROCESS = 3; //已处理
    public static final int COMPLETE = 4; //已完成
    public static final int CLOSE = 5; //已关闭
    public static final int INTRAY = 6; //待处理

    /**
     * Has source retention and no constraint attached, so the compiler drops it and it checks no
     * values by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS {
    }

    private int statusID;

    public int getStatusID() {
        return statusID;
    }

    public void setStatusID(int statusID) {
        this.statusID = statusID;
    }

    /**
     * PROCESS, COMPLETE and CLOSE map to the gray resource. RECEIVE, DEALING, INTRAY and any code
     * outside 1 to 6 map to red.
     */
    public static int getStatusColor(int statusID) {
        switch (statusID) {
            case PROCESS:
            case COMPLETE:
            case CLOSE:
                return R.color.parameter_status_gray;
            default:
                return R.color.text_red;
        }
    }

    /**
     * status
     * 1：待接收<br>
     * 2：处理中<br>
     * 3：已处理<br>
     * 4: 已完成<br>
     * 5: 已关闭<br>
     * 6: 待处理
     */
    public static String getStatusName(int statusID) {
        // Codes outside 1 to 6, such as 0, return the empty string.
        switch (statusID) {
            case RECEIVE:
                return "待接收";
            case DEALING:
                return "处理中";
            case PROCESS:
                return "已处理";
            case COMPLETE:
                return "已完成";
            case CLOSE:
                return "已关闭";
            case INTRAY:
                return "待处理";
            default:
                return "";
        }
    }

}
