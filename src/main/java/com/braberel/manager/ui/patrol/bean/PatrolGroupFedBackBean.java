/*
 * Holds patrol feedback for one device group. The outer bean keeps an int id, a Bluetooth UUID, a
 * type string and the feedback itself as one JSON string, and its getters and setters pass these
 * values through unchanged. The nested PatrolGroupFedBackJsonBean is a serializable record of one
 * piece of feedback. It stores its photo paths as Gson JSON text and builds a JSONObject of
 * parameters from some of its fields.
 */
package com.braberel.manager.ui.patrol.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braberel.manager.dbuitls.db.annotation.Table;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Des:巡查分组反馈信息
 */
@Table(name = "PatrolGroupFedBackBean")
public class PatrolGroupFedBackBean implements Serializable{
    private int id;

    private String bluetoothUuid;

    private String type;

    /**
     * The feedback is kept as one string; neither the getter nor the setter parses it.
     */
    private String patrolGroupFedBackJson;


    public static class PatrolGroupFedBackJsonBean implements Serializable {
        private String path;  //本地巡查反馈图片参数，上传为string
        private String time; //巡查反馈时间

        private String patrolDate;
        private String deviceRoomName;
        private String deviceRoomId;
        private String patrolID;
        private int    patrolType;
        private String remark;
        private String address;
        private String startTime;//开始时间
        private String period;
        private List<OperationStepDetailBean>   stepList;

        public String getPatrolID() {
            return patrolID;
        }

        public void setPatrolID(String patrolID) {
            this.patrolID = patrolID;
        }

        public String getDeviceRoomId() {
            return deviceRoomId;
        }

        public void setDeviceRoomId(String deviceRoomId) {
            this.deviceRoomId = deviceRoomId;
        }

        public String getDeviceRoomName() {
            return deviceRoomName;
        }

        public void setDeviceRoomName(String deviceRoomName) {
            this.deviceRoomName = deviceRoomName;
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

        public String getPath() {
            return path;
        }

        /**
         * Takes a list but stores its Gson JSON text, so getPath returns a string: a list of a.jpg
         * and b.jpg becomes ["a.jpg","b.jpg"], and a null list becomes the text null.
         */
        public void setPath(ArrayList<String> path) {
            this.path =  new Gson().toJson(path);
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<OperationStepDetailBean> getStepList() {
            return stepList;
        }

        public void setStepList(List<OperationStepDetailBean> stepList) {
            this.stepList = stepList;
        }

        /**
         * Builds a new JSONObject with the keys completeTime, finishType, id and remarks, and adds
         * startTime only when it is non-empty; any exception is swallowed, so the object returned
         * keeps whatever keys were put before the failure.
         */
        public JSONObject addPatrolFedbackParams(){
            JSONObject object = new JSONObject();
            try {
                object.put("completeTime", StringUtils.newString(time));
                if(!TextUtils.isEmpty(startTime)){
                    object.put("startTime", startTime);
                }
                // finishType is sent as text, not as a number: a patrolType of 2 becomes "2".
                object.put("finishType", String.valueOf(patrolType));
                object.put("id", StringUtils.newString(patrolID));
                object.put("remarks",  StringUtils.newString(remark));
            }catch (Exception e){

            }
            return object;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }


        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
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

    public String getPatrolGroupFedBackJson() {
        return patrolGroupFedBackJson;
    }

    public void setPatrolGroupFedBackJson(String patrolGroupFedBackJson) {
        this.patrolGroupFedBackJson = patrolGroupFedBackJson;
    }



}
