/*
 * Holds maintenance feedback for local storage and builds the JSON body used to send it. The outer
 * class is a table row keyed by an int id. It keeps a Bluetooth UUID, a type string and the
 * feedback as one JSON string. The nested MaintGroupFedBackJsonBean carries the feedback fields.
 * Its addMaintFedBackJsonObject renames them to the request keys, expands the checked-content JSON
 * into an array and leaves out empty optional parts.
 */
package com.braberel.manager.ui.maintain.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braberel.manager.dbuitls.db.annotation.Id;
import com.braberel.manager.dbuitls.db.annotation.Table;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;
import com.braberel.manager.uitls.JSONHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Table(name = "MaintGroupFedBackBean")
public class MaintGroupFedBackBean implements Serializable{
    /**
     * Primary key of the stored row; the other fields are plain strings set by callers.
     */
    @Id
    private int id;
    //蓝牙uuid
    private String bluetoothUuid;
    private String type;
    //反馈对象的json
    private String maintGroupFedBackJson;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getMaintGroupFedBackJson() {
        return maintGroupFedBackJson;
    }

    public void setMaintGroupFedBackJson(String maintGroupFedBackJson) {
        this.maintGroupFedBackJson = maintGroupFedBackJson;
    }

    /**
     * Only the id, date, type, start, end, remark and content fields reach
     * addMaintFedBackJsonObject; stepList, address, period, name, path and scenePicJson are
     * carried on the bean but not written there.
     */
    public static class MaintGroupFedBackJsonBean{
        private String roomMaintID;
        private String deviceRoomID;
        private String planDate;
        private int maintType;
        /**
         * A JSON array string that addMaintFedBackJsonObject parses into MaintContentBean items;
         * only their content, contentID and id are sent.
         */
        private String maintContentChecked;
        private String maintContentAdded;
        private String remark;
        private List<OperationStepDetailBean> stepList;
        private String startTime;
        private String time;
        private String address;
        private String period;
        private String name;
        /**
         * Kept as text: the ArrayList overload of setPath stores the list as a Gson array, so the
         * paths a.jpg and b.jpg become ["a.jpg","b.jpg"].
         */
        private String path;
        private String scenePicJson;


        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        /**
         * Several keys differ from the field names: deviceRoomID goes out as deviceRoomId,
         * planDate as maintDate, roomMaintID as roomMaintId, remark as remarks, time as endTime
         * and maintContentAdded as supplement. In org.json a put with a null value removes the
         * key, so string fields that are unset are simply absent from the result.
         */
        public JSONObject addMaintFedBackJsonObject(){
            JSONObject rootObject = new JSONObject();
            try {
                rootObject.put("deviceRoomId",deviceRoomID);
                rootObject.put("maintDate",planDate);
                rootObject.put("maintType",maintType);
                rootObject.put("roomMaintId",roomMaintID);
                rootObject.put("startTime",startTime);
                // endTime is written only for a non-empty time; both null and "" leave the key
                // out.
                if (!TextUtils.isEmpty(this.time)){
                    rootObject.put("endTime",time);
                }
                rootObject.put("remarks",remark);
                final List<MaintContentBean> checkList = JSONHelper.fromJsonList(maintContentChecked,MaintContentBean.class);
                // With no checked items the maintContentChecked key is left out instead of being
                // sent as an empty array; two parsed items give an array of two objects, each with
                // content, contentID and id.
                if (!checkList.isEmpty()){
                    //如果list有值返回一个json数组添加进答复
                    JSONArray checkArray = new JSONArray();
                    for (MaintContentBean bean : checkList){
                        JSONObject contentJson = new JSONObject();
                        contentJson.put("content",bean.getContent());
                        contentJson.put("contentID",bean.getContentID());
                        contentJson.put("id",bean.getId());
                        checkArray.put(contentJson);
                    }
                    rootObject.put("maintContentChecked",checkArray);
                }
                // The supplement text is sent only when it is non-empty.
                if (!TextUtils.isEmpty(maintContentAdded)){
                    rootObject.put("supplement",maintContentAdded);
                }
            }catch (Exception e){
            }
            // Returned even when a put or the parse threw, because the catch above ignores the
            // exception; the object then holds only the keys added before the failure.
            return rootObject;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Overload that takes a list and serialises it with Gson, so getPath returns text
         * whichever setter was used.
         */
        public void setPath(ArrayList<String> path) {
           Gson gson = new Gson();
            this.path = gson.toJson(path);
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }




        public String getRoomMaintID() {
            return roomMaintID;
        }

        public void setRoomMaintID(String roomMaintID) {
            this.roomMaintID = roomMaintID;
        }

        public String getDeviceRoomID() {
            return deviceRoomID;
        }

        public void setDeviceRoomID(String deviceRoomID) {
            this.deviceRoomID = deviceRoomID;
        }

        public List<OperationStepDetailBean> getStepList() {
            return stepList;
        }

        public void setStepList(List<OperationStepDetailBean> stepList) {
            this.stepList = stepList;
        }

        public String getScenePicJson() {
            return scenePicJson;
        }

        public void setScenePicJson(String scenePicJson) {
            this.scenePicJson = scenePicJson;
        }
    }
}
