package com.braberel.manager.model.bean;

/**
 * One option of a type or status menu (filter sections, pickers): the name shown and the id sent.
 */
public class MenuTypeBean {

    private String caseTypeName;
    private String caseTypeId;

    public MenuTypeBean(String caseTypeName, String caseTypeId) {
        this.caseTypeName = caseTypeName;
        this.caseTypeId = caseTypeId;
    }

    public String getCaseTypeName() {
        return caseTypeName;
    }

    public void setCaseTypeName(String caseTypeName) {
        this.caseTypeName = caseTypeName;
    }

    public String getCaseTypeId() {
        return caseTypeId;
    }

    public void setCaseTypeId(String caseTypeId) {
        this.caseTypeId = caseTypeId;
    }
}
