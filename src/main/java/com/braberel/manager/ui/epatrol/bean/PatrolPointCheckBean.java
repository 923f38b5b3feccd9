package com.braberel.manager.ui.epatrol.bean;

/**
 * One check record of a patrol point: its status, how it was done (type), when and by whom, and
 * the logs of the point and of its route.
 */
public class PatrolPointCheckBean {

    private String pointLogId;
    private String routeLogId;
    private String status;
    private String type;
    private String finishTime;
    private String dealUserName;

    public String getPointLogId() {
        return pointLogId;
    }

    public String getRouteLogId() {
        return routeLogId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getDealUserName() {
        return dealUserName;
    }
}
