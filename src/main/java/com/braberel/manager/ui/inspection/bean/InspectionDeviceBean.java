/*
 * DBFlow row for an inspection point in table InspectionDevice, keyed by inspectNum alone, so two
 * points with the same number share one row. Beacon identity is held as text in bluetoothUuid,
 * major and minor. inspectList has no @Column, so DBFlow does not store it in this table; after a
 * database load it holds only what some caller sets.
 */
package com.braberel.manager.ui.inspection.bean;

import com.braberel.manager.core.db.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

import java.util.List;

/**
 * 巡检点 (inspection point) with its Bluetooth beacon, keyed by inspectNum, and the inspection items
 * planned on it. The items (inspectList) are stored as InspectionItemBean rows.
 */
@Table(database = AppDatabase.class, name = "InspectionDevice")
public class InspectionDeviceBean {
    @Column
    private String blockName; //防区
    @Column
    private String bluetoothUuid; //蓝牙uuid
    @Column
    private String communityId; //所属小区
    /**
     * Only key of the table; communityId is a plain column, so numbers must be unique across
     * communities.
     */
    @PrimaryKey
    @Column
    private String inspectNum; //巡检点编号
    @Column
    private String inspectMethod; //巡检方式
    @Column
    private String location; //巡检点位置
    /**
     * Beacon major and minor as text, matched together with bluetoothUuid.
     */
    @Column
    private String major;
    @Column
    private String minor;
    private List<InspectionItemBean> inspectList; //巡检项

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBluetoothUuid() {
        return bluetoothUuid;
    }

    public void setBluetoothUuid(String bluetoothUuid) {
        this.bluetoothUuid = bluetoothUuid;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getInspectNum() {
        return inspectNum;
    }

    public void setInspectNum(String inspectNum) {
        this.inspectNum = inspectNum;
    }

    public String getInspectMethod() {
        return inspectMethod;
    }

    public void setInspectMethod(String inspectMethod) {
        this.inspectMethod = inspectMethod;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public List<InspectionItemBean> getInspectList() {
        return inspectList;
    }

    /**
     * Keeps the given list by reference; no copy and no save happens here.
     */
    public void setInspectList(List<InspectionItemBean> inspectList) {
        this.inspectList = inspectList;
    }
}
