/*
 * Carries a report's type, user type and business parameters, and turns them into a URL-encoded
 * JSON string. The constants are report source codes, and AddReportHelper sends some of them as
 * butlerSource values.
 */
package com.braberel.manager.ui.report.bean;

import com.google.gson.Gson;

import java.net.URLEncoder;

public class ReportExtraBean {
    /**
     * Source codes are strings, and not every number is used (10, 12, 13, 15, 16 and 18 are
     * absent).
     */
    public static final String REPORT_NORMAL = "0";
    public static final String REPORT_DEVICE = "1";
    public static final String REPORT_PATROL = "2";
    public static final String REPORT_MAINT = "3";
    public static final String REPORT_PANEL = "4";
    public static final String REPORT_EPATROL = "5";
    public static final String REPORT_INSPECTION = "6";
    public static final String REPORT_DEVICE_WARNING = "7";
    public static final String REPORT_QUALITY = "8";
    public static final String REPORT_OWNER = "9";
    public static final String REPORT_PERSON_WARNING = "11";
    public static final String REPORT_EAGLE_EYE = "14";
    /**
     * 特殊巡检
     */
    public static final String REPORT_SPECIAL_PATROL = "17";

    public static final String REPORT_POOL_PATROL = "19";

    private String type;

    public ReportBusinessParam getBusinessParam() {
        return businessParam;
    }

    public void setBusinessParam(ReportBusinessParam businessParam) {
        this.businessParam = businessParam;
    }

    private ReportBusinessParam businessParam;

    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A null argument keeps the current businessParam; a non-null one replaces it before
     * serializing. Gson serializes the instance fields type, businessParam and userType and skips
     * static constants. If encoding throws, the raw JSON is returned instead.
     */
    public String toJsonString(ReportBusinessParam businessParam) {
        if (businessParam != null) {
            this.businessParam = businessParam;
        }
        String jsonString = new Gson().toJson(this);
        try {
            jsonString = URLEncoder.encode(jsonString, charsetCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonString;
    }


    /**
     * Static, so Gson leaves it out of the serialized JSON.
     */
    public final static String charsetCode = "utf-8";
}
