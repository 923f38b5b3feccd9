/*
 * Holds two lists of MenuTypeBean, named as order sources and subjects, behind plain getters and
 * setters. There is no parceling and no computed state.
 */
package com.braberel.manager.ui.order.bean;

import com.braberel.manager.model.bean.MenuTypeBean;

import java.util.List;

public class ServiceOrderFilterBean {

    /**
     * Stored and returned as given, without copying, so either list may be null if never set.
     */
    private List<MenuTypeBean> ordersourceList;

    private List<MenuTypeBean> subjectList;

    public List<MenuTypeBean> getOrdersourceList() {
        return ordersourceList;
    }

    public void setOrdersourceList(List<MenuTypeBean> ordersourceList) {
        this.ordersourceList = ordersourceList;
    }

    public List<MenuTypeBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<MenuTypeBean> subjectList) {
        this.subjectList = subjectList;
    }
}
