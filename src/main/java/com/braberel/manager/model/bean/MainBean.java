/*
 * Holds the settings the main screen needs for the current community, plus the list of
 * MainModelEntity items to show. Each value arrives and leaves through plain getters and setters,
 * with no checks or conversions. The on/off options are kept as strings, so callers compare them
 * as text, and any field that was never set reads as null.
 */
package com.braberel.manager.model.bean;

import com.braberel.manager.model.entity.MainModelEntity;

import java.io.Serializable;
import java.util.List;

public class MainBean implements Serializable {
    /**
     * Fixed so that serialized copies stay readable after fields are added or removed; changing it
     * makes previously serialized instances fail to load.
     */
    private static final long serialVersionUID = -8797748047170907214L;

    /**
     * The field keeps the "is" prefix but its accessors are isSteward() and setSteward(), so tools
     * that work from accessor names see the property as "steward", while tools that read fields
     * see "isSteward".
     */
    private boolean isSteward; // 是否管家，true-管家 false-非管家

    private String communityId; // 当前社区id
    private String communityName; // 当前社区名称
    /**
     * Stored as text rather than boolean, so a missing value is null and neither "0" nor "1";
     * callers must handle all three cases.
     */
    private String idOpen; // 人脸识别入口 0-关闭 1-打开
    private String ocrOpen; // 身份证识别入口 0-关闭 1-打开
    private String expMemoList; // 是否允许导入异常记录 0-不允许 1-允许
    private String userActor; // 用户解码
    /**
     * Kept as an opaque string; nothing here parses or compares it.
     */
    private String houseUpdateTime; // 版本号
    private String serviceCenterName;
    private String serviceCenterRoomId;
    private String desensitization; //非业主人员查看业主信息脱敏（0-关闭（默认）、1-打开，打开后业主手机号中间四位****脱敏，订单地址到xx小区xx栋xx室）
    private String autoResponse; //管家抢单72h后业主若无响应，订单自动转入管家处理(0—关闭（默认）、1-打开)

    /**
     * setModels stores the caller's list itself, so later changes the caller makes to that list
     * show through getModels.
     */
    private List<MainModelEntity> models;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public boolean isSteward() {
        return isSteward;
    }

    public void setSteward(boolean steward) {
        isSteward = steward;
    }

    public String getIdOpen() {
        return idOpen;
    }

    public void setIdOpen(String idOpen) {
        this.idOpen = idOpen;
    }

    public String getOcrOpen() {
        return ocrOpen;
    }

    public void setOcrOpen(String ocrOpen) {
        this.ocrOpen = ocrOpen;
    }

    public String getExpMemoList() {
        return expMemoList;
    }

    public void setExpMemoList(String expMemoList) {
        this.expMemoList = expMemoList;
    }

    public List<MainModelEntity> getModels() {
        return models;
    }

    public void setModels(List<MainModelEntity> models) {
        this.models = models;
    }

    public String getUserActor() {
        return userActor;
    }

    public void setUserActor(String userActor) {
        this.userActor = userActor;
    }

    public String getHouseUpdateTime() {
        return houseUpdateTime;
    }

    public void setHouseUpdateTime(String houseUpdateTime) {
        this.houseUpdateTime = houseUpdateTime;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getServiceCenterName() {
        return serviceCenterName;
    }

    public void setServiceCenterName(String serviceCenterName) {
        this.serviceCenterName = serviceCenterName;
    }

    public String getServiceCenterRoomId() {
        return serviceCenterRoomId;
    }

    public void setServiceCenterRoomId(String serviceCenterRoomId) {
        this.serviceCenterRoomId = serviceCenterRoomId;
    }

    public String getDesensitization() {
        return desensitization;
    }

    public void setDesensitization(String desensitization) {
        this.desensitization = desensitization;
    }

    public String getAutoResponse() {
        return autoResponse;
    }

    public void setAutoResponse(String autoResponse) {
        this.autoResponse = autoResponse;
    }
}
