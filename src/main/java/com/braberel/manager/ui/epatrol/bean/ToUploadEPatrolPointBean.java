/*
 * Holds one offline patrol-point check as a flat row for the local table named in @Table, with @Id
 * marking pointLogId as its key. Every field is a String, including the check time and the result,
 * so readers must parse them themselves. The key points and the operation steps are each kept
 * whole as JSON text rather than as nested objects. Being Serializable, a bean can also be passed
 * in an Intent extra or a Bundle.
 */
package com.braberel.manager.ui.epatrol.bean;

import com.braberel.manager.dbuitls.db.annotation.Id;
import com.braberel.manager.dbuitls.db.annotation.Table;

import java.io.Serializable;

/**
 * 电子巡更待上传：a patrol point checked while offline, kept in the upload store (keyed by its
 * pointLogId) until it is sent.
 */
@Table(name = "ToUploadEPatrolPointBean")
public class ToUploadEPatrolPointBean implements Serializable {
    @Id
    private String pointLogId; //巡更点记录id
    private String bluetoothNum; //蓝牙编码
    private String location; //巡更点位置
    private String routeName; //路线名称
    private String checkTime; //巡更时间
    private String type; //巡更结果
    private String bluetoothUuid;
    /**
     * Both JSON fields must be encoded before they are set and decoded after they are read; this
     * class neither checks nor parses them.
     */
    private String keyPointsJson; //巡更要点json
    private String stepListJson; //操作步骤json
    private String hostId;

    public String getPointLogId() {
        return pointLogId;
    }

    public void setPointLogId(String pointLogId) {
        this.pointLogId = pointLogId;
    }

    public String getBluetoothNum() {
        return bluetoothNum;
    }

    public void setBluetoothNum(String bluetoothNum) {
        this.bluetoothNum = bluetoothNum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBluetoothUuid() {
        return bluetoothUuid;
    }

    public void setBluetoothUuid(String bluetoothUuid) {
        this.bluetoothUuid = bluetoothUuid;
    }

    public String getKeyPointsJson() {
        return keyPointsJson;
    }

    public void setKeyPointsJson(String keyPointsJson) {
        this.keyPointsJson = keyPointsJson;
    }

    public String getStepListJson() {
        return stepListJson;
    }

    public void setStepListJson(String stepListJson) {
        this.stepListJson = stepListJson;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }
}
