/*
 * Carries one meter-reading record that Gson fills from JSON and Java serialization passes along.
 * It holds identity and placement fields, plan and execution data, the total reading and usage,
 * and the same values split four ways for the current and last periods. Nearly every member is a
 * plain accessor over a String, so numeric text is kept exactly as received, and getBackhaul is
 * the only method that parses its value. PanelFedBackJsonBean.newInstanse reads the meter ID,
 * name, serial number, location, plan date, panel ID and synExpend from here to start an upload
 * record.
 */
package com.braberel.manager.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a member therefore changes it, and objects serialized before the change then fail to
 * deserialize.
 */
public class PanelBean implements Serializable {


    private String serialNum;

    /**
     * Gson binds the JSON key curExpend to this field. The accessors keep the field's spelling, so
     * callers use getCurExpent while the name in the JSON stays curExpend.
     */
    @SerializedName("curExpend")
    private String curExpent;
    private String range;
    private String groupID;
    private String typeID;
    private String name;
    private String panelID;// 仪表ID
    private String panelSerialNum;// 仪表表号
    private String location;
    private String meterID;
    private int meterStatus;

    private String planDate;
    private String picUrl;
    private String rate;
    private String curReadout;//当前抄表度数
    private String periodReadout;
    private String synExpend;
    private String executorName;
    private String executeDate;
    /**
     * Stored separately from meterStatus; the two codes are set and returned on their own, and
     * nothing here relates them.
     */
    private int deviceStatus;
    /**
     * Kept as the raw JSON text. Only the getter converts it, so the setter accepts any string,
     * including one that later fails to parse.
     */
    private String backhaul;

    /**
     * PanelFedBackJsonBean has fields with these same names, and addSpecialPanelFedBackParams
     * sends them. newInstanse does not fill them from here, so a caller must set them on the
     * feedback record separately.
     */
    private String flatCurReading;
    private String peakCurReading;
    private String valleyCurReading;
    private String tipCurReading;

    private String flatCurUsage;
    private String peakCurUsage;
    private String valleyCurUsage;
    private String tipCurUsage;

    /**
     * Previous-period counterparts of the current readings and usages, exposed only through plain
     * accessors and never combined with the current values in this class.
     */
    private String flatLastReading;
    private String peakLastReading;
    private String valleyLastReading;
    private String tipLastReading;

    private String flatLastUsage;
    private String peakLastUsage;
    private String valleyLastUsage;
    private String tipLastUsage;


    private String period;
    private String lastReadingTime;
    private String lastUsage;

    private int isPeakValley;

    private String qrCode;
    private String communityId;
    private String canUpdate;
    private String isPDA;
    private String rlHouseType;
    private String rlHouseCode;
    private String rlHouseName;
    /**
     * Both image lists are held as the exact ArrayList objects passed in, and the getters return
     * those same objects, so a caller's change to a returned list also changes the bean.
     */
    private ArrayList<String> meterImageList;
    private ArrayList<String> meterImageRelativeList;

    /**
     * Text flag held as received. newInstanse does not copy it, and the feedback maps send 0
     * whenever the feedback record's own isPDA is null or empty.
     */
    public String getIsPDA() {
        return isPDA;
    }

    public void setIsPDA(String isPDA) {
        this.isPDA = isPDA;
    }

    public String getSerialNum() {
        return serialNum;
    }

    /**
     * The parameter name differs from the field, but the value is stored in serialNum, which
     * getSerialNum reads; it is separate from panelSerialNum.
     */
    public void setSerialNum(String deviceSerialNum) {
        this.serialNum = deviceSerialNum;
    }

    public String getCurExpent() {
        return curExpent;
    }

    public void setCurExpent(String curExpent) {
        this.curExpent = curExpent;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Copied into PanelFedBackJsonBean as panelId by newInstanse, then sent as the panelId form
     * field by both parameter builders.
     */
    public String getPanelID() {
        return panelID;
    }

    public void setPanelID(String panelID) {
        this.panelID = panelID;
    }

    public String getPanelSerialNum() {
        return panelSerialNum;
    }

    public void setPanelSerialNum(String panelSerialNum) {
        this.panelSerialNum = panelSerialNum;
    }

    public String getMeterID() {
        return meterID;
    }

    public void setMeterID(String meterID) {
        this.meterID = meterID;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getMeterStatus() {
        return meterStatus;
    }

    public void setMeterStatus(int meterStatus) {
        this.meterStatus = meterStatus;
    }

    /**
     * Copied unchanged by newInstanse and sent as planDate in both feedback parameter maps.
     */
    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * newInstanse takes the current readout as an argument instead of reading this getter, so the
     * uploaded value can differ from the one stored here.
     */
    public String getCurReadout() {
        return curReadout;
    }

    public void setCurReadout(String curReadout) {
        this.curReadout = curReadout;
    }

    public String getPeriodReadout() {
        return periodReadout;
    }

    public void setPeriodReadout(String periodReadout) {
        this.periodReadout = periodReadout;
    }

    /**
     * Carried through newInstanse into both feedback parameter maps under the same key, synExpend.
     */
    public String getSynExpend() {
        return synExpend;
    }

    public void setSynExpend(String synExpend) {
        this.synExpend = synExpend;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }

    public String getExecuteDate() {
        return executeDate;
    }

    public void setExecuteDate(String executeDate) {
        this.executeDate = executeDate;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * Parses the stored text with BigDecimal and returns it without exponent notation: 1.2E+3
     * becomes 1200, and 0.50 stays 0.50. A null value throws NullPointerException and non-numeric
     * text throws NumberFormatException, so call this only once backhaul holds a number.
     */
    public String getBackhaul() {
        return new BigDecimal(backhaul).toPlainString();
    }

    public void setBackhaul(String backhaul) {
        this.backhaul = backhaul;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(String canUpdate) {
        this.canUpdate = canUpdate;
    }

    public String getLastReadingTime() {
        return lastReadingTime;
    }

    public void setLastReadingTime(String lastReadingTime) {
        this.lastReadingTime = lastReadingTime;
    }

    public String getLastUsage() {
        return lastUsage;
    }

    public void setLastUsage(String lastUsage) {
        this.lastUsage = lastUsage;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getTipLastReading() {
        return tipLastReading;
    }

    public void setTipLastReading(String tipLastReading) {
        this.tipLastReading = tipLastReading;
    }

    public String getPeakLastReading() {
        return peakLastReading;
    }

    public void setPeakLastReading(String peakLastReading) {
        this.peakLastReading = peakLastReading;
    }

    public String getFlatLastReading() {
        return flatLastReading;
    }

    public void setFlatLastReading(String flatLastReading) {
        this.flatLastReading = flatLastReading;
    }

    public String getValleyLastReading() {
        return valleyLastReading;
    }

    public void setValleyLastReading(String valleyLastReading) {
        this.valleyLastReading = valleyLastReading;
    }

    public String getTipLastUsage() {
        return tipLastUsage;
    }

    public void setTipLastUsage(String tipLastUsage) {
        this.tipLastUsage = tipLastUsage;
    }

    public String getPeakLastUsage() {
        return peakLastUsage;
    }

    public void setPeakLastUsage(String peakLastUsage) {
        this.peakLastUsage = peakLastUsage;
    }

    public String getFlatLastUsage() {
        return flatLastUsage;
    }

    public void setFlatLastUsage(String flatLastUsage) {
        this.flatLastUsage = flatLastUsage;
    }

    public String getValleyLastUsage() {
        return valleyLastUsage;
    }

    public void setValleyLastUsage(String valleyLastUsage) {
        this.valleyLastUsage = valleyLastUsage;
    }


    public String getTipCurReading() {
        return tipCurReading;
    }

    public void setTipCurReading(String tipCurReading) {
        this.tipCurReading = tipCurReading;
    }

    public String getPeakCurReading() {
        return peakCurReading;
    }

    public void setPeakCurReading(String peakCurReading) {
        this.peakCurReading = peakCurReading;
    }

    public String getFlatCurReading() {
        return flatCurReading;
    }

    public void setFlatCurReading(String flatCurReading) {
        this.flatCurReading = flatCurReading;
    }

    public String getValleyCurReading() {
        return valleyCurReading;
    }

    public void setValleyCurReading(String valleyCurReading) {
        this.valleyCurReading = valleyCurReading;
    }

    public String getTipCurUsage() {
        return tipCurUsage;
    }

    public void setTipCurUsage(String tipCurUsage) {
        this.tipCurUsage = tipCurUsage;
    }

    public String getPeakCurUsage() {
        return peakCurUsage;
    }

    public void setPeakCurUsage(String peakCurUsage) {
        this.peakCurUsage = peakCurUsage;
    }

    public String getFlatCurUsage() {
        return flatCurUsage;
    }

    public void setFlatCurUsage(String flatCurUsage) {
        this.flatCurUsage = flatCurUsage;
    }

    public String getValleyCurUsage() {
        return valleyCurUsage;
    }

    public void setValleyCurUsage(String valleyCurUsage) {
        this.valleyCurUsage = valleyCurUsage;
    }

    public int getIsPeakValley() {
        return isPeakValley;
    }

    public void setIsPeakValley(int isPeakValley) {
        this.isPeakValley = isPeakValley;
    }

    public String getRlHouseType() {
        return rlHouseType;
    }

    public void setRlHouseType(String rlHouseType) {
        this.rlHouseType = rlHouseType;
    }

    public String getRlHouseCode() {
        return rlHouseCode;
    }

    public void setRlHouseCode(String rlHouseCode) {
        this.rlHouseCode = rlHouseCode;
    }

    public String getRlHouseName() {
        return rlHouseName;
    }

    public void setRlHouseName(String rlHouseName) {
        this.rlHouseName = rlHouseName;
    }

    public ArrayList<String> getMeterImageList() {
        return meterImageList;
    }

    public void setMeterImageList(ArrayList<String> meterImageList) {
        this.meterImageList = meterImageList;
    }

    public ArrayList<String> getMeterImageRelativeList() {
        return meterImageRelativeList;
    }

    public void setMeterImageRelativeList(ArrayList<String> meterImageRelativeList) {
        this.meterImageRelativeList = meterImageRelativeList;
    }
}
