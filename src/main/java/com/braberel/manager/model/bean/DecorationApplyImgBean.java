/*
 * Carries five separate url lists, one per document kind, with plain accessors. Nothing here
 * merges, counts or checks the lists, and any of them stays null until it is set.
 */
package com.braberel.manager.model.bean;

import java.util.List;

/**
 * The document images of one decoration application (DecorationService.getDecorationApplyImgs),
 * one list of urls per document type.
 */
public class DecorationApplyImgBean {

    /**
     * Urls of the application form images. The setter stores the list reference itself, so a
     * caller that changes that list later also changes what the getter returns.
     */
    private List<String> applicationImgs;
    private List<String> managementAgreementImgs;
    private List<String> undertakingImgs;
    private List<String> drawingImgs;
    /**
     * The construction licence images, handled the same way as the other four lists.
     */
    private List<String> constructionLicenseImgs;

    public List<String> getApplicationImgs() {
        return applicationImgs;
    }

    public void setApplicationImgs(List<String> applicationImgs) {
        this.applicationImgs = applicationImgs;
    }

    public List<String> getManagementAgreementImgs() {
        return managementAgreementImgs;
    }

    public void setManagementAgreementImgs(List<String> managementAgreementImgs) {
        this.managementAgreementImgs = managementAgreementImgs;
    }

    public List<String> getUndertakingImgs() {
        return undertakingImgs;
    }

    public void setUndertakingImgs(List<String> undertakingImgs) {
        this.undertakingImgs = undertakingImgs;
    }

    public List<String> getDrawingImgs() {
        return drawingImgs;
    }

    public void setDrawingImgs(List<String> drawingImgs) {
        this.drawingImgs = drawingImgs;
    }

    public List<String> getConstructionLicenseImgs() {
        return constructionLicenseImgs;
    }

    public void setConstructionLicenseImgs(List<String> constructionLicenseImgs) {
        this.constructionLicenseImgs = constructionLicenseImgs;
    }
}
