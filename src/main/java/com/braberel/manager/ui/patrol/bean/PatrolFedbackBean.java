/*
 * Carries one patrol feedback record and turns it into a flat string map of request parameters.
 * Callers fill the fields through setters. Panel content and image paths can be given either as
 * ready JSON text or as lists that Gson turns into JSON. addPatrolFedbackParams sends patrolID,
 * deviceID, patrolType, remark, panelContent, time and startTime; name, serialNum, patrolDate,
 * path, stepJSON and address are kept here but that method never sends them. Every field is a
 * String or an int, so the Serializable bean needs no extra serialization code.
 */
package com.braberel.manager.ui.patrol.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braberel.manager.uitls.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolFedbackBean implements Serializable {
    private String patrolID;
    private String deviceID;
    private String name;
    private String serialNum;
    private String patrolDate;
    /**
     * Sent as decimal text by addPatrolFedbackParams, so a type that was never set goes out as
     * "0".
     */
    private int patrolType;
    private String remark;
    private String time;
    /**
     * Holds Gson JSON when the list overload of setPanelContent fills it; the String overload
     * stores its text unchanged.
     */
    private String panelContent;
    private String path;
    private String stepJSON;

    private String address;

    private String startTime;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPatrolID() {
        return patrolID;
    }

    public void setPatrolID(String patrolID) {
        this.patrolID = patrolID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getPatrolDate() {
        return patrolDate;
    }

    public void setPatrolDate(String patrolDate) {
        this.patrolDate = patrolDate;
    }

    public int getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(int patrolType) {
        this.patrolType = patrolType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPanelContent() {
        return panelContent;
    }

    public void setPanelContent(String panelContent) {
        this.panelContent = panelContent;
    }

    /**
     * Replaces the field with Gson's JSON for the list; for example, an empty list gives "[]". A
     * bare null argument matches both setPanelContent overloads, so it does not compile without a
     * cast.
     */
    public void setPanelContent(List<PatrolPanelBean> mList) {
        this.panelContent = new Gson().toJson(mList);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Works like the list overload of setPanelContent, but addPatrolFedbackParams never sends the
     * resulting JSON.
     */
    public void setPath(List<String> pathList) {
        this.path = new Gson().toJson(pathList);
    }

    /**
     * Builds a new HashMap on every call. Keys follow the request names, not the field names:
     * remark is sent as remarks and time as completeTime.
     */
    public Map<String, String> addPatrolFedbackParams() {
        Map<String, String> params = new HashMap<>();
        params.put("patrolId", StringUtils.newString(patrolID));
        params.put("deviceId", StringUtils.newString(deviceID));
        params.put("patrolType", String.valueOf(patrolType));

        params.put("remarks", StringUtils.newString(remark));
        params.put("panelContent", StringUtils.newString(panelContent));
        params.put("completeTime", StringUtils.newString(time));
        // startTime is the only optional key: null or "" leaves it out. When present it is put as
        // is, without going through StringUtils.newString.
        if (!TextUtils.isEmpty(startTime))
            params.put("startTime", startTime);
        return params;
    }

    public String getStepJSON() {
        return stepJSON;
    }

    public void setStepJSON(String stepJSON) {
        this.stepJSON = stepJSON;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
