package com.braberel.manager.ui.patrol.bean;

import com.braberel.manager.model.bean.MenuTypeBean;
import java.util.List;

/**
 * The device types to filter patrol and maintenance lists by.
 */
public class PatrolTypeGroupBean {

    private List<MenuTypeBean> typeList;

    public List<MenuTypeBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<MenuTypeBean> typeList) {
        this.typeList = typeList;
    }
}
