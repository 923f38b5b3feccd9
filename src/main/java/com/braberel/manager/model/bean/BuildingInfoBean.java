/*
 * Serializable holder for a building's id, block, building number, room and flags, with a combined
 * block-building label for display.
 */
package com.braberel.manager.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BuildingInfoBean implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier unreadable by
     * this class.
     */
    private static final long serialVersionUID = 409404645722687118L;

    private String id;
    private String blockName;
    private String buildingNumber;
    private int hasHouseInfo;
    private String jp;
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getId() {
        return id;
    }

    public String getJp() {
        return jp;
    }

    public void setJp(String jp) {
        this.jp = jp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public int getHasHouseInfo() {
        return hasHouseInfo;
    }

    public void setHasHouseInfo(int hasHouseInfo) {
        this.hasHouseInfo = hasHouseInfo;
    }

    /**
     * Joins the block name and the building number with a hyphen, adding the hyphen only when both
     * are non-empty; for example block "A" and number "3" give "A-3", number "3" alone gives "3",
     * and two empty or null parts give an empty string, never null.
     */
    public String getBlockBuildingName() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(blockName)) {
            sb.append(blockName);
        }
        if (!TextUtils.isEmpty(buildingNumber)) {
            if (!TextUtils.isEmpty(blockName)) {
                sb.append("-");
            }
            sb.append(buildingNumber);
        }
        return sb.toString();
    }
}
