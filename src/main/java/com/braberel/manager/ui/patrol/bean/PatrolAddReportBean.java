package com.braberel.manager.ui.patrol.bean;

import java.io.Serializable;

/**
 * The patrol key point a fault report is raised from: the point, its patrol and its type, and
 * whether the report comes from a patrol task (thirdReport). Serializable: it is passed to the
 * report screen in an Intent.
 */
public class PatrolAddReportBean implements Serializable {

    private String pointID;
    private String pointName;
    private String patrolID;
    private String pointType;
    private boolean thirdReport;

    public PatrolAddReportBean(String pointID, String pointName, String patrolID, String pointType) {
        this(pointID, pointName, patrolID, pointType, false);
    }

    public PatrolAddReportBean(String pointID, String pointName, String patrolID, String pointType, boolean thirdReport) {
        this.pointID = pointID;
        this.pointName = pointName;
        this.patrolID = patrolID;
        this.pointType = pointType;
        this.thirdReport = thirdReport;
    }

    public String getPointID() {
        return pointID;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPatrolID() {
        return patrolID;
    }

    public String getPointType() {
        return pointType;
    }

    public boolean isThirdReport() {
        return thirdReport;
    }
}
