package com.braberel.manager.ui.businessorder.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * A store the user may handle business orders of, cached for the store filter.
 */
@Table(database = AppDatabase.class, name = "BusinessOrderStore")
public class BusinessOrderStoreBean {
    @PrimaryKey
    @Column
    private String storeId; //门店id
    @Column
    private String storeName; //门店名称

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
