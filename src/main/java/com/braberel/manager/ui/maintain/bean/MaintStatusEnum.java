/*
 * Integer codes for the states of a maintenance task. Helpers map a code to its Chinese label and
 * a colour resource, say whether a task can be worked on or started, and build the status and time
 * filter menus. Each menu item pairs a label with the code written as a string.
 */
package com.braberel.manager.ui.maintain.bean;

import com.braberel.manager.R;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.ui.patrol.utils.PatrolTimeEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class MaintStatusEnum {

    private int statusID;
    public static final int OVERTIME = 1;
    public static final int WAIT = 2;
    public static final int IN = 3;
    public static final int DONE = 4;
    public static final int DESTORY = 5;
    public static final int LOAD = 6;
    public static final int LOSS = 7;

    /**
     * Marker for status parameters; with SOURCE retention and no value list it exists only in
     * source and restricts nothing at compile or run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MAINT_STATUS {}

    public int getStatusID() {
        return statusID;
    }

    /**
     * The order is WAIT, IN, DONE, then OVERTIME only when isElevator is false, then LOSS, so
     * elevators get four items and others five; the WAIT item has the label 待维保 and the value "2".
     */
    public static List<MenuTypeBean> getFilterTypeList(boolean isElevator) {
        List<MenuTypeBean> filterTypeList = new ArrayList<>();
        filterTypeList.add(new MenuTypeBean(MaintStatusEnum.getStatusValue(MaintStatusEnum.WAIT), String.valueOf(MaintStatusEnum.WAIT)));
        filterTypeList.add(new MenuTypeBean(MaintStatusEnum.getStatusValue(MaintStatusEnum.IN), String.valueOf(MaintStatusEnum.IN)));
        filterTypeList.add(new MenuTypeBean(MaintStatusEnum.getStatusValue(MaintStatusEnum.DONE), String.valueOf(MaintStatusEnum.DONE)));
        if (!isElevator){
            filterTypeList.add(new MenuTypeBean(MaintStatusEnum.getStatusValue(MaintStatusEnum.OVERTIME), String.valueOf(MaintStatusEnum.OVERTIME)));
        }
        filterTypeList.add(new MenuTypeBean(MaintStatusEnum.getStatusValue(MaintStatusEnum.LOSS), String.valueOf(MaintStatusEnum.LOSS)));
        return filterTypeList;
    }

    /**
     * Five entries, from today to year, each taking its label and value from PatrolTimeEnum.
     */
    public static List<MenuTypeBean> getFilterTimeList() {
        List<MenuTypeBean> filterTimeList = new ArrayList<>();

        filterTimeList.add(new MenuTypeBean(PatrolTimeEnum.TODAY.getTimeString(), String.valueOf(PatrolTimeEnum.TODAY.getTimeValue())));
        filterTimeList.add(new MenuTypeBean(PatrolTimeEnum.WEEK.getTimeString(), String.valueOf(PatrolTimeEnum.WEEK.getTimeValue())));
        filterTimeList.add(new MenuTypeBean(PatrolTimeEnum.MONTH.getTimeString(), String.valueOf(PatrolTimeEnum.MONTH.getTimeValue())));
        filterTimeList.add(new MenuTypeBean(PatrolTimeEnum.QUARTER.getTimeString(), String.valueOf(PatrolTimeEnum.QUARTER.getTimeValue())));
        filterTimeList.add(new MenuTypeBean(PatrolTimeEnum.YEAR.getTimeString(), String.valueOf(PatrolTimeEnum.YEAR.getTimeValue())));
        return filterTimeList;
    }


    /**
     * True for OVERTIME, WAIT, IN and LOSS; DONE, DESTORY, LOAD and unknown codes give false.
     */
    public static boolean canMaint(@MAINT_STATUS int status) {
        return OVERTIME == status || WAIT == status || IN == status || LOSS == status;
    }

    /**
     * Same as canMaint minus IN, so a task already in progress gives false here.
     */
    public static boolean isStartMaint(@MAINT_STATUS int status) {
        return OVERTIME == status || WAIT == status || LOSS == status;
    }

    /**
     * Returns a colour resource id, not a colour: blue for DONE and LOAD, red for every other
     * code, unknown ones included.
     */
    public static int getStatusColor(int statusID) {
        if (statusID == DONE || statusID == LOAD) {
            return R.color.main_tint_blue;
        } else {
            return R.color.text_red;
        }
    }

    /**
     * The cases use the raw numbers of the constants above; DESTORY (5) and unknown codes both
     * give an empty label.
     */
    public static String getStatusValue(int statusID) {
        switch (statusID) {
            case 1:
                return "超时未维保";
            case 2:
                return "待维保";
            case 3:
                return "维保中";
            case 4:
                return "已维保";
            case 5:
                return "";
            case 6:
                return "待上传";
            case 7:
                return "漏保";
            default:
                return "";
        }
    }
}
