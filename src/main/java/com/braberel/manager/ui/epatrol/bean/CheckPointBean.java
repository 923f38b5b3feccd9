package com.braberel.manager.ui.epatrol.bean;

/**
 * The answer to checking a patrol point (EPatrolService.checkPoint): the point's new status, when
 * it was finished and by whom; the caller copies them into its PatrolPointDetailBean.
 */
public class CheckPointBean {

    private String status;
    private String finishTime;
    private String dealUserName;

    public String getStatus() {
        return status;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getDealUserName() {
        return dealUserName;
    }
}
