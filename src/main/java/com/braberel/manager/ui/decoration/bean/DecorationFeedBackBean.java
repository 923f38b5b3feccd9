/*
 * Stores one inspection or feedback entry for a decoration or inspection task, marked for the
 * app's annotation-based table storage with logId as its id field. Two methods turn the entry into
 * request parameter maps. fillParams adds a default content text and converts type labels to
 * codes. buildInspectionParams sends the inspection fields under different key names. The Parcel
 * write and the Parcel constructor must keep the same field order, including the single byte used
 * for the boolean.
 */
package com.braberel.manager.ui.decoration.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.braberel.manager.dbuitls.db.annotation.Id;
import com.braberel.manager.dbuitls.db.annotation.Table;

import java.util.HashMap;
import java.util.Map;

@Table(name = "DecorationFeedBackBean")
public class DecorationFeedBackBean implements Parcelable{
    private String completeTime;
    private String content;
    private String decorationId;
    private String decorationStageId;
    private String image;
    @Id
    private String logId;
    private String type;
    private String intime;
    private String inspectDate;
    private String inspectMode;
    private String inspectType;
    private String address;
    private String ownerName;
    private String decorationStageValues;
    /**
     * The only non-string field; it is carried through the Parcel as a single byte.
     */
    private boolean isDecoration;

    private String finishAddress;
    private String firstCategoryName;
    private String secondCategoryName;
    /**
     * Holds JSON text that is only stored and parceled here; nothing in this class parses it.
     */
    private String resultListJSON;
    private String bluetoothUuid;

    private String userAddress;
    private String userPhone;

    private String userId;
    /**
     * Sent as "houseSupportingLabels" by fillParams, and only when it is non-empty.
     */
    private String matingString;

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Always puts completeTime, content, decorationId, decorationStageId and type, even when their
     * values are null. It adds logId and houseSupportingLabels only when they are non-empty.
     * Content falls back to a fixed default text, and type is converted from a label to a code
     * where the label is known.
     */
    public Map<String,Object> fillParams(){
        Map<String,Object> maps = new HashMap<>();
        maps.put("completeTime",completeTime);
        // TextUtils.isEmpty treats null and "" alike. For example, content "" or null sends
        // "已完成巡查", and content "ok" sends "ok". The field itself is not changed.
        String content = TextUtils.isEmpty(this.content) ? "已完成巡查" : this.content;
        maps.put("content",content);
        maps.put("decorationId",decorationId);
        maps.put("decorationStageId",decorationStageId);
        // An entry without an id sends no logId key at all, rather than a null or empty value.
        if(!TextUtils.isEmpty(logId)){
            maps.put("logId",logId);
        }
        // Converts the label "进场检查" to "1" and "竣工验收" to "2". Any other value, including null, is
        // sent unchanged. For example, type "2" stays "2", and type null puts a null value.
        if("进场检查".equals(type)){
            maps.put("type","1");
        }else if("竣工验收".equals(type)){
            maps.put("type","2");
        }else{
            maps.put("type",type);
        }
        if (!TextUtils.isEmpty(matingString)) {
            maps.put("houseSupportingLabels", matingString);
        }
        return maps;
    }

    /**
     * Builds a second map with different key names: content goes out as remark, logId as
     * inspectLogId, and inspectMode as finishMethod. Every key except decorationStageId is put
     * even when its value is null.
     */
    public Map<String, String> buildInspectionParams() {
        Map<String, String> map = new HashMap<>();

        // Uses the raw content with no default text, unlike fillParams, so an empty remark stays
        // empty or null here.
        map.put("remark", this.getContent());
        map.put("inspectLogId", getLogId());
        String decorationStageId = getDecorationStageId();
        // Leaves the key out when the stage id is null or "", so no empty stage is sent.
        if (!TextUtils.isEmpty(decorationStageId)) {
            map.put("decorationStageId", decorationStageId);
        }
        map.put("finishAddress", getFinishAddress());
        map.put("completeTime", getCompleteTime());
        map.put("finishMethod", getInspectMode());

        return map;

    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public boolean isDecoration() {
        return isDecoration;
    }

    public void setDecoration(boolean decoration) {
        isDecoration = decoration;
    }

    public String getDecorationStageValues() {
        return decorationStageValues;
    }

    public void setDecorationStageValues(String decorationStageValues) {
        this.decorationStageValues = decorationStageValues;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getInspectType() {
        return inspectType;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public String getInspectDate() {
        return inspectDate;
    }

    public void setInspectDate(String inspectDate) {
        this.inspectDate = inspectDate;
    }

    public String getInspectMode() {
        return inspectMode;
    }

    public void setInspectMode(String inspectMode) {
        this.inspectMode = inspectMode;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDecorationId() {
        return decorationId;
    }

    public void setDecorationId(String decorationId) {
        this.decorationId = decorationId;
    }

    public String getDecorationStageId() {
        return decorationStageId;
    }

    public void setDecorationStageId(String decorationStageId) {
        this.decorationStageId = decorationStageId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFinishAddress() {
        return finishAddress;
    }

    public void setFinishAddress(String finishAddress) {
        this.finishAddress = finishAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.completeTime);
        dest.writeString(this.content);
        dest.writeString(this.decorationId);
        dest.writeString(this.decorationStageId);
        dest.writeString(this.image);
        dest.writeString(this.logId);
        dest.writeString(this.type);
        dest.writeString(this.intime);
        dest.writeString(this.inspectDate);
        dest.writeString(this.inspectMode);
        dest.writeString(this.inspectType);
        dest.writeString(this.address);
        dest.writeString(this.ownerName);
        dest.writeString(this.decorationStageValues);
        // Stores the boolean as 1 or 0 because this code writes no boolean value directly.
        dest.writeByte(this.isDecoration ? (byte) 1 : (byte) 0);
        dest.writeString(this.finishAddress);
        dest.writeString(this.firstCategoryName);
        dest.writeString(this.secondCategoryName);
        dest.writeString(this.resultListJSON);
        dest.writeString(this.bluetoothUuid);
        dest.writeString(this.userAddress);
        dest.writeString(this.userPhone);
        dest.writeString(this.userId);
        dest.writeString(this.matingString);
    }

    public DecorationFeedBackBean() {
    }

    /**
     * Reads the fields back in the write order. A string read where the byte was written, or the
     * reverse, would shift every later field.
     */
    protected DecorationFeedBackBean(Parcel in) {
        this.completeTime = in.readString();
        this.content = in.readString();
        this.decorationId = in.readString();
        this.decorationStageId = in.readString();
        this.image = in.readString();
        this.logId = in.readString();
        this.type = in.readString();
        this.intime = in.readString();
        this.inspectDate = in.readString();
        this.inspectMode = in.readString();
        this.inspectType = in.readString();
        this.address = in.readString();
        this.ownerName = in.readString();
        this.decorationStageValues = in.readString();
        // Any non-zero byte is treated as true, so only 0 reads back as false.
        this.isDecoration = in.readByte() != 0;
        this.finishAddress = in.readString();
        this.firstCategoryName = in.readString();
        this.secondCategoryName = in.readString();
        this.resultListJSON = in.readString();
        this.bluetoothUuid = in.readString();
        this.userAddress = in.readString();
        this.userPhone = in.readString();
        this.userId = in.readString();
        this.matingString = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild entries from a Parcel.
     */
    public static final Creator<DecorationFeedBackBean> CREATOR = new Creator<DecorationFeedBackBean>() {
        @Override
        public DecorationFeedBackBean createFromParcel(Parcel source) {
            return new DecorationFeedBackBean(source);
        }

        @Override
        public DecorationFeedBackBean[] newArray(int size) {
            return new DecorationFeedBackBean[size];
        }
    };

    /**
     * These accessors sit after CREATOR, but resultListJSON and bluetoothUuid are still written
     * and read with the other fields.
     */
    public String getResultListJSON() {
        return this.resultListJSON;
    }

    public void setResultListJSON(String resultListJSON) {
        this.resultListJSON = resultListJSON;
    }

    public String getBluetoothUuid() {
        return this.bluetoothUuid;
    }

    public void setBluetoothUuid(String bluetoothUuid) {
        this.bluetoothUuid = bluetoothUuid;
    }

    /**
     * Returns the value that fillParams sends under the key houseSupportingLabels.
     */
    public String getMatingString() {
        return matingString;
    }

    public void setMatingString(String matingString) {
        this.matingString = matingString;
    }
}
