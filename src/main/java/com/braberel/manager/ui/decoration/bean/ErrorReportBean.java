package com.braberel.manager.ui.decoration.bean;

import java.util.List;

/**
 * An irregularity reported in a decoration inspection: its status, the stage, the remark and
 * pictures, when reported and the latest handling remark and time.
 */
public class ErrorReportBean {

    private String report_status;
    private String stage;
    private String remark;
    private List<String> images;
    private String report_time;
    private String latest_time;
    private String latest_remark;

    public String getReport_status() {
        return report_status;
    }

    public String getStage() {
        return stage;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getImages() {
        return images;
    }

    public String getReport_time() {
        return report_time;
    }

    public String getLatest_time() {
        return latest_time;
    }

    public String getLatest_remark() {
        return latest_remark;
    }

}
