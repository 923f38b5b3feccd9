/*
 * Holds one saved vehicle search: the query type code, the searched text, an owner address shown
 * in place of that text for type 2, and a last-update time. It extends DBFlow's BaseModel and is
 * stored through VehicleQueryHistoryBean_Table, where type and text together form the key.
 */
package com.braberel.manager.ui.query.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Date;

public class VehicleQueryHistoryBean extends BaseModel implements Serializable{

    private int queryType;

    private String queryContent;

    private String ownerAddress;
    private Date updateTime;

    /**
     * The no-argument constructor is the one the table adapter calls when building a model from a
     * row.
     */
    public VehicleQueryHistoryBean(){};
    public VehicleQueryHistoryBean(int queryType, String queryContent) {
        this.queryType = queryType;
        this.queryContent = queryContent;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getQueryContent() {
        return queryContent;
    }

    public void setQueryContent(String queryContent) {
        this.queryContent = queryContent;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
