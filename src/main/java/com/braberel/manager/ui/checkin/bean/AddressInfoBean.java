/*
 * Holds one address (community, building, entrance and room, with building and room ids) and
 * copies it to and from the app's shared preferences. saveHistoryInfo fills every field from the
 * stored preference values, and restoreHistory writes every field back. Calling saveHistoryInfo,
 * letting the preferences change, then calling restoreHistory therefore puts the earlier seven
 * values back.
 */
package com.braberel.manager.ui.checkin.bean;

import android.content.Context;

import com.braberel.manager.app.LMManagerSharePref;

public class AddressInfoBean {
    private String address; //小区名称
    private String blockName; //小区
    private String buildingNum; //楼号
    private String buildingId; //楼号id
    private String entranceNumber; // 单元号
    private String roomNumber; //房间号
    private String roomId; //房间号id

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBuildingNum() {
        return buildingNum;
    }

    public void setBuildingNum(String buildingNum) {
        this.buildingNum = buildingNum;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getEntranceNumber() {
        return entranceNumber;
    }

    public void setEntranceNumber(String entranceNumber) {
        this.entranceNumber = entranceNumber;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Overwrites all seven fields with the current preference values, replacing anything set
     * through the setters; nothing is written to the preferences here.
     */
    public void saveHistoryInfo(Context context) {
        address = LMManagerSharePref.getAddress(context);
        blockName = LMManagerSharePref.getBlockName(context);
        // The building number is read through the build-name accessor, and restoreHistory writes
        // it back through the matching build-name setter.
        buildingNum = LMManagerSharePref.getBuildName(context);
        buildingId = LMManagerSharePref.getBuildingId(context);
        entranceNumber = LMManagerSharePref.getEntrance(context);
        roomNumber = LMManagerSharePref.getRoomNo(context);
        roomId = LMManagerSharePref.getRoomId(context);
    }

    /**
     * Writes all seven fields as they are over the stored values; a field that was never loaded or
     * set is passed as null, so call saveHistoryInfo or the setters first.
     */
    public void restoreHistory(Context context) {
        LMManagerSharePref.putAddress(context,address);
        LMManagerSharePref.putBlockName(context,blockName);
        LMManagerSharePref.putBuildName(context,buildingNum);
        LMManagerSharePref.putBuildingId(context,buildingId);
        LMManagerSharePref.putEntrance(context,entranceNumber);
        LMManagerSharePref.putRoomNo(context,roomNumber);
        LMManagerSharePref.putRoomId(context,roomId);
    }
}
