/*
 * Maps one sub-type to the DBFlow table SubOrderType, keyed by orderType and subjectType.
 * supOrderType links a row to its parent OrderTypeBean by matching values.
 */
package com.braberel.manager.model.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

import java.io.Serializable;

/**
 * 报事子类型：a sub-type of the order type supOrderType.
 */
@Table(database = AppDatabase.class, name = "SubOrderType")
public class SubOrderTypeBean implements Serializable {
    /**
     * The sub-type id; unique only together with subjectType.
     */
    @PrimaryKey
    @Column
    private String orderType; //子类型id
    @PrimaryKey
    @Column
    private String subjectType; //所属业务类型
    @Column
    private String name; //子类型名称
    /**
     * A plain column, not a DBFlow foreign key, so the database does not check that the parent
     * exists. The link holds only while the values match.
     */
    @Column
    private String supOrderType; //上级类型id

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

    public String getSupOrderType() {
        return supOrderType;
    }

    public void setSupOrderType(String supOrderType) {
        this.supOrderType = supOrderType;
    }
}
