package com.braberel.manager.ui.order.bean;

import java.util.List;

/**
 * The countersign tags to choose from, and how many may be ticked (labelSelectType: 1 one, 0 any
 * number, otherwise at most that many).
 */
public class ComplaintListBean {

    private int labelSelectType;
    private List<TagBean> list;

    public int getLabelSelectType() {
        return labelSelectType;
    }

    public void setLabelSelectType(int labelSelectType) {
        this.labelSelectType = labelSelectType;
    }

    public List<TagBean> getList() {
        return list;
    }

    public void setList(List<TagBean> list) {
        this.list = list;
    }
}
