/*
 * Holds the getExpressCompanies result as two lists of ExpressCompanyBean: the main list and
 * otherCompanyList. Both have plain getters and setters.
 */
package com.braberel.manager.ui.express.bean;

import java.util.List;

public class ExpressCompanyDataBean {

    private List<ExpressCompanyBean> list;
    private List<ExpressCompanyBean> otherCompanyList;

    public List<ExpressCompanyBean> getList() {
        return list;
    }

    public void setList(List<ExpressCompanyBean> list) {
        this.list = list;
    }

    public List<ExpressCompanyBean> getOtherCompanyList() {
        return otherCompanyList;
    }

    public void setOtherCompanyList(List<ExpressCompanyBean> otherCompanyList) {
        this.otherCompanyList = otherCompanyList;
    }
}
