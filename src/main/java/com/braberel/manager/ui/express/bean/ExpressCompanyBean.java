package com.braberel.manager.ui.express.bean;

/**
 * An express company to choose: name and code, and the section of the chooser it is listed
 * under (categoryId, categoryName).
 */
public class ExpressCompanyBean {

    private String expFirm;
    private String expCode;
    private long categoryId;
    private String categoryName;

    public String getExpFirm() {
        return expFirm;
    }

    public void setExpFirm(String expFirm) {
        this.expFirm = expFirm;
    }

    public String getExpCode() {
        return expCode;
    }

    public void setExpCode(String expCode) {
        this.expCode = expCode;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
