package com.braberel.manager.ui.owners.bean;

import android.text.TextUtils;

/**
 * The person who made an owners report: name, phone and identity.
 */
public class ReporterInfoBean {

    private String reporterName;
    private String reporterPhone;
    private String reporterIdentity;

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getReporterPhone() {
        return reporterPhone;
    }

    public void setReporterPhone(String reporterPhone) {
        this.reporterPhone = reporterPhone;
    }

    public String getReporterIdentity() {
        return reporterIdentity;
    }

    public void setReporterIdentity(String reporterIdentity) {
        this.reporterIdentity = reporterIdentity;
    }

    /**
     * The name followed by the identity in brackets, e.g. "张三（业主）"; the brackets are left out
     * when there is no identity. Never null.
     */
    public String getNameWithIdentity() {
        String text = reporterName == null ? "" : reporterName;
        if (!TextUtils.isEmpty(reporterIdentity)) {
            text += "（" + reporterIdentity + "）";
        }
        return text;
    }
}
