package com.braberel.manager.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The construction information of a decoration: the mode (constructionMode "1" by a company,
 * "2" by the owner), the company and its person in charge (a staff member, staffId), and the
 * pictures of the company's certificate and business licence. Serializable: the edit screen gets
 * it in an Intent.
 */
public class DecorationConstructionInfoBean implements Serializable {

    private String constructionMode;
    private String constructionCompanyName;
    private String staffId;
    private String companyChargerName;
    private String companyChargerMobile;
    private String companyChargerHeaderImg;
    private List<String> certificate;
    private List<String> businessLicense;

    public String getConstructionMode() {
        return constructionMode;
    }

    public String getConstructionCompanyName() {
        return constructionCompanyName;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getCompanyChargerName() {
        return companyChargerName;
    }

    public String getCompanyChargerMobile() {
        return companyChargerMobile;
    }

    public String getCompanyChargerHeaderImg() {
        return companyChargerHeaderImg;
    }

    public List<String> getCertificate() {
        return certificate;
    }

    public List<String> getBusinessLicense() {
        return businessLicense;
    }
}
