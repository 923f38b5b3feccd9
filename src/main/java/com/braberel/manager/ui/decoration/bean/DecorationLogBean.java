package com.braberel.manager.ui.decoration.bean;

import java.util.List;

/**
 * One entry of a decoration log: a patrol feedback (type 1) with its remark, pictures and the
 * inspector, or a worker entering the community (type 2); reportNum counts the irregularities
 * reported with it (logId opens them).
 */
public class DecorationLogBean {

    private String logId;
    private String type;
    private String title;
    private String updateTime;
    private String staffName;
    private String remark;
    private List<String> images;
    private int reportNum;
    private String inspectUserid;
    private String inspectUsername;
    private String inspectUserImg;
    private String inspectUserPhone;

    public String getLogId() {
        return logId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getImages() {
        return images;
    }

    public int getReportNum() {
        return reportNum;
    }

    public String getInspectUserid() {
        return inspectUserid;
    }

    public String getInspectUsername() {
        return inspectUsername;
    }

    public String getInspectUserImg() {
        return inspectUserImg;
    }

    public String getInspectUserPhone() {
        return inspectUserPhone;
    }

    public boolean isPatrol() {
        return "1".equals(type);
    }

    public boolean hasReports() {
        return reportNum > 0;
    }
}
