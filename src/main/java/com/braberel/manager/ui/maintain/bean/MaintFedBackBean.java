/*
 * Describes a maintenance feedback record saved through the app's table annotations. The outer
 * class keeps a record id, a maintenance category, a Bluetooth identifier, a type string and the
 * feedback as one JSON string. The nested MaintFedBackJsonBean holds the feedback as separate
 * fields and turns a subset of them into a JSONObject of request parameters. The outer class has
 * no field of the nested type, so the feedback lives in the outer row only as the text of
 * maintFedBackJson.
 */
package com.braberel.manager.ui.maintain.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braberel.manager.dbuitls.db.annotation.Id;
import com.braberel.manager.dbuitls.db.annotation.Table;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The table name is fixed in the annotation, so renaming the class does not rename the table.
 */
@Table(name = "MaintFedBackBean")
public class MaintFedBackBean implements Serializable {

    /**
     * An object that has not been saved keeps the int default of 0 here until a value is set.
     */
    @Id
    private int id;                 //数据库的id

    private String maintCategory;   //是何种保养

    private String maintFedBackJson;//保养反馈，传给后台的json

    private String bluetoothUuid;   //蓝牙的唯一标示

    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaintCategory() {
        return maintCategory;
    }

    public void setMaintCategory(String maintCategory) {
        this.maintCategory = maintCategory;
    }

    public String getMaintFedBackJson() {
        return maintFedBackJson;
    }

    public void setMaintFedBackJson(String maintFedBackJson) {
        this.maintFedBackJson = maintFedBackJson;
    }

    public String getBluetoothUuid() {
        return bluetoothUuid;
    }

    public void setBluetoothUuid(String bluetoothUuid) {
        this.bluetoothUuid = bluetoothUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested class, so it can be created without an outer instance; addMaintFedBackParams
     * is its only method that combines fields.
     */
    public static class MaintFedBackJsonBean {

        private String deviceID;

        private String path;

        private String maintContentAdded;  //附加内容

        private String maintContentChecked; //必选内容

        private String maintID;

        private int maintType; // 保养分类

        private String remark;

        private String startTime;

        private String name;

        private String serialnum;

        private String address;

        private String planDate;  //执行计划的日期

        private String time;    //完成保养的时间

        /**
         * stepJSON, scenePicJson and stepList are not read by addMaintFedBackParams, so they never
         * reach its parameters; stepList and stepJSON are also independent, and setting one leaves
         * the other unchanged.
         */
        private String stepJSON;

        private String scenePicJson;

        private List<OperationStepDetailBean> stepList;

        /**
         * Several keys differ from the field names: planDate goes out as maintDate, remark as
         * remarks, maintContentAdded as supplement and time as endTime. name, serialnum, address
         * and path are not included.
         */
        public JSONObject addMaintFedBackParams() {
            JSONObject params = new JSONObject();
            try {
                // These six keys are put unconditionally. Each value goes through
                // StringUtils.newString except maintType, which String.valueOf turns into text, so
                // a maintType of 3 is sent as the string "3", not as a number.
                params.put("deviceId", StringUtils.newString(deviceID));
                params.put("maintDate", StringUtils.newString(planDate));
                params.put("maintId", StringUtils.newString(maintID));
                params.put("maintType", String.valueOf(maintType));
                params.put("remarks", StringUtils.newString(remark));
                params.put("startTime", StringUtils.newString(startTime));
                // TextUtils.isEmpty is true for null and for "", so in either case the key is left
                // out rather than sent with an empty value; the two checks below work the same
                // way.
                if (!TextUtils.isEmpty(time)) {
                    params.put("endTime", time);
                }

                if (!TextUtils.isEmpty(maintContentAdded)) {
                    params.put("supplement", StringUtils.newString(maintContentAdded));
                }
                if (!TextUtils.isEmpty(maintContentChecked)) {
                    params.put("maintContentChecked", StringUtils.newString(maintContentChecked));
                }
            } catch (Exception e) {
            }
            // If a put throws, the catch drops the exception and the object comes back holding
            // only the keys put before the failure.
            return params;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public String getPath() {
            return path;
        }

        /**
         * Stores the text as given, unlike the list overload below.
         */
        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Replaces path with the Gson JSON text of the list. For example, a list of "a.jpg" and
         * "b.jpg" becomes ["a.jpg","b.jpg"], and a null list becomes the text null. Java picks the
         * overload by the static argument type, so a String argument calls the plain setter and an
         * ArrayList argument calls this one.
         */
        public void setPath(ArrayList<String> url) {
            Gson gson = new Gson();
            path = gson.toJson(url);
        }

        public String getMaintContentAdded() {
            return maintContentAdded;
        }

        public void setMaintContentAdded(String maintContentAdded) {
            this.maintContentAdded = maintContentAdded;
        }

        public String getMaintContentChecked() {
            return maintContentChecked;
        }

        public void setMaintContentChecked(String maintContentChecked) {
            this.maintContentChecked = maintContentChecked;
        }

        public String getMaintID() {
            return maintID;
        }

        public void setMaintID(String maintID) {
            this.maintID = maintID;
        }
        public int getMaintType() {
            return maintType;
        }

        public void setMaintType(int maintType) {
            this.maintType = maintType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSerialnum() {
            return serialnum;
        }

        public void setSerialnum(String serialnum) {
            this.serialnum = serialnum;
        }

        public String getPlanDate() {
            return planDate;
        }

        public void setPlanDate(String planDate) {
            this.planDate = planDate;
        }


        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStepJSON() {
            return stepJSON;
        }

        public void setStepJSON(String stepJSON) {
            this.stepJSON = stepJSON;
        }

        public String getAddress() { return address; }

        public void setAddress(String address) { this.address = address; }

        public String getScenePicJson() {
            return scenePicJson;
        }

        public void setScenePicJson(String scenePicJson) {
            this.scenePicJson = scenePicJson;
        }

        public List<OperationStepDetailBean> getStepList() {
            return stepList;
        }

        public void setStepList(List<OperationStepDetailBean> stepList) {
            this.stepList = stepList;
        }
    }
}
