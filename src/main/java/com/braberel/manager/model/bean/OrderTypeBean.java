/*
 * Maps an order type to the DBFlow table OrderType, keyed by orderType and subjectType together,
 * so the same type id can appear once per subject type. The sub-type list has no @Column and is
 * kept outside this table.
 */
package com.braberel.manager.model.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 报事类型：an order (report) type of a subject type, cached for reporting offline. Its sub-types
 * (threeSubjectInfo) are cached as SubOrderTypeBean rows whose supOrderType is this orderType.
 */
@Table(database = AppDatabase.class, name = "OrderType")
public class OrderTypeBean implements Serializable {
    /**
     * Half of the composite key; a row is unique only together with subjectType.
     */
    @PrimaryKey
    @Column
    private String orderType; //类型id
    @PrimaryKey
    @Column
    private String subjectType; //所属业务类型
    @Column
    private String name; //类型名称
    @Column
    private String subId;
    /**
     * DBFlow maps only annotated columns, so this list is neither saved nor loaded with the row. A
     * row read from the table has it null until it is set.
     */
    private List<SubOrderTypeBean> threeSubjectInfo; //子类型

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public List<SubOrderTypeBean> getThreeSubjectInfo() {
        return threeSubjectInfo;
    }

    /**
     * Setting the list writes no SubOrderTypeBean rows; those are saved on their own.
     */
    public void setThreeSubjectInfo(List<SubOrderTypeBean> threeSubjectInfo) {
        this.threeSubjectInfo = threeSubjectInfo;
    }
}
