/*
 * Defines a database row that stores one JSON string, plus a nested upload record built from a
 * PanelBean and the values entered for it. newInstanse copies the identifying fields and takes the
 * reading, the usage and two flags as arguments. The caller then sets any extra fields, such as
 * isPDA or the four-period values, and calls addPanelFedBackParams for a single reading or
 * addSpecialPanelFedBackParams for the four-period form. Both builders write a default isPDA back
 * into the record, so they change the object they are called on.
 */
package com.braberel.manager.model.bean;

import android.text.TextUtils;

import com.braberel.manager.dbuitls.db.annotation.Id;
import com.braberel.manager.dbuitls.db.annotation.Table;
import com.braberel.manager.uitls.AndroidUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The project's table annotation maps this class to the panelFedBack table and marks id as the
 * key; id has no getter or setter in this class.
 */
@Table(name = "panelFedBack")
public class PanelFedBackBean implements Serializable {
    @Id
    private int id;

    /**
     * Holds the record as a single opaque string; this class neither builds nor parses it.
     */
    private String panelFedBackJson;

    public PanelFedBackBean() {
    }

    public String getPanelFedBackJson() {
        return panelFedBackJson;
    }

    public void setPanelFedBackJson(String panelFedBackJson) {
        this.panelFedBackJson = panelFedBackJson;
    }


    /**
     * Static nested class that does not itself implement Serializable, so, unlike the outer class,
     * it cannot be written with Java serialization on its own.
     */
    public static class PanelFedBackJsonBean {
        private String meterID;
        private String curReadout;
        private String curExpend;
        private String planDate;
        private String name;
        private String panelSerialNum;
        private String location;
        /**
         * Set to the creation time by newInstanse, but neither parameter map includes it.
         */
        private String time;
        private String panelId;
        private String synExpend;

        /**
         * Stored with true meaning normal, but sent inverted: true becomes isException 0, and
         * false becomes 1.
         */
        private boolean isCurrentUsageNormal;
        private boolean isEdit;
        private String isPDA;

        private String flatCurReading;
        private String peakCurReading;
        private String valleyCurReading;
        private String tipCurReading;

        private String flatCurUsage;
        private String peakCurUsage;
        private String valleyCurUsage;
        private String tipCurUsage;

        /**
         * Neither builder sends this value; the caller picks which builder to call.
         */
        private int isPeakValley;

        /**
         * No method in this class reads these paths; they stay with the record only through their
         * accessors.
         */
        private ArrayList<String> localPanelPathList;
        private String remotePanelPath;

        public String getIsPDA() {
            return isPDA;
        }

        public void setIsPDA(String isPDA) {
            this.isPDA = isPDA;
        }

        public PanelFedBackJsonBean() {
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

        public String getMeterID() {
            return meterID;
        }

        public void setMeterID(String meterID) {
            this.meterID = meterID;
        }

        public String getCurReadout() {
            return curReadout;
        }

        public void setCurReadout(String curReadout) {
            this.curReadout = curReadout;
        }

        public String getCurExpend() {
            return curExpend;
        }

        public void setCurExpend(String curExpend) {
            this.curExpend = curExpend;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPanelSerialNum() {
            return panelSerialNum;
        }

        public void setPanelSerialNum(String panelSerialNum) {
            this.panelSerialNum = panelSerialNum;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getPanelId() {
            return panelId;
        }

        public void setPanelId(String panelId) {
            this.panelId = panelId;
        }

        public boolean isCurrentUsageNormal() {
            return isCurrentUsageNormal;
        }

        public void setCurrentUsageNormal(boolean currentUsageNormal) {
            isCurrentUsageNormal = currentUsageNormal;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public String getSynExpend() {
            return synExpend;
        }

        public void setSynExpend(String synExpend) {
            this.synExpend = synExpend;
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

        /**
         * Builds form fields for a single total reading: curReading from curReadout and curUsage
         * from curExpend, plus planDate, panelId, synExpend and the three flags. For example,
         * usage normal, not edited and isPDA null give isException 0, isOperate 0 and isPDA 0.
         * Null fields go into the map as null values.
         */
        public HashMap<String, String> addPanelFedBackParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("curReading", this.getCurReadout());
            params.put("curUsage", this.getCurExpend());
            params.put("planDate", this.getPlanDate());
            params.put("panelId", panelId);
            params.put("isException", isCurrentUsageNormal ? "0" : "1");
            params.put("isOperate", isEdit ? "1" : "0");
            params.put("synExpend", synExpend);
            // A null or empty isPDA is replaced with 0 in the field itself, so later calls to
            // getIsPDA also return 0.
            if (TextUtils.isEmpty(isPDA)) isPDA = "0";
            params.put("isPDA", isPDA);
            return params;
        }

        /**
         * Sends the same flags and identifiers as addPanelFedBackParams, but replaces curReading
         * with the four current readings and usages; curUsage still comes from curExpend as the
         * total. newInstanse leaves the four-period fields null, so they must be set first, or
         * null values are sent.
         */
        public HashMap<String, String> addSpecialPanelFedBackParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("tipCurReading", getTipCurReading());
            params.put("peakCurReading", getPeakCurReading());
            params.put("flatCurReading", getFlatCurReading());
            params.put("valleyCurReading", getValleyCurReading());
            params.put("curUsage", getCurExpend());
            params.put("tipCurUsage", getTipCurUsage());
            params.put("peakCurUsage", getPeakCurUsage());
            params.put("flatCurUsage", getFlatCurUsage());
            params.put("valleyCurUsage", getValleyCurUsage());
            params.put("planDate", getPlanDate());
            params.put("panelId", panelId);
            params.put("isException", isCurrentUsageNormal ? "0" : "1");
            params.put("isOperate", isEdit ? "1" : "0");
            params.put("synExpend", synExpend);
            if (TextUtils.isEmpty(isPDA)) isPDA = "0";
            params.put("isPDA", isPDA);
            return params;
        }


        /**
         * Copies the meter ID, name, panel serial number, location, plan date, panel ID and
         * synExpend from panelBean, and stamps time with AndroidUtils.getCurrentTime. The readout,
         * the usage and both flags come from the arguments. isPDA, isPeakValley, the four-period
         * fields and the image paths keep their defaults. A null panelBean throws
         * NullPointerException.
         */
        public static PanelFedBackJsonBean newInstanse
                (PanelBean panelBean, String curReadout, String curExpend, boolean currentUsageNormal, boolean isEdit) {
            PanelFedBackJsonBean panelFedBackJsonBean = new PanelFedBackJsonBean();
            panelFedBackJsonBean.setMeterID(panelBean.getMeterID());
            panelFedBackJsonBean.setName(panelBean.getName());
            panelFedBackJsonBean.setPanelSerialNum(panelBean.getPanelSerialNum());
            panelFedBackJsonBean.setLocation(panelBean.getLocation());
            panelFedBackJsonBean.setTime(AndroidUtils.getCurrentTime());
            panelFedBackJsonBean.setCurReadout(curReadout);
            panelFedBackJsonBean.setCurExpend(curExpend);
            panelFedBackJsonBean.setPlanDate(panelBean.getPlanDate());
            panelFedBackJsonBean.setPanelId(panelBean.getPanelID());
            panelFedBackJsonBean.setCurrentUsageNormal(currentUsageNormal);
            panelFedBackJsonBean.setEdit(isEdit);
            panelFedBackJsonBean.setSynExpend(panelBean.getSynExpend());
            return panelFedBackJsonBean;
        }

        /**
         * Fills a fixed Chinese template with the name, the serial number and the location, in
         * that order; String.format writes any null field as null.
         */
        public String getRemark() {
            return String.format("抄表:仪表名称:%s;仪表表号:%s;安装位置:%s", name, panelSerialNum, location);
        }

        public ArrayList<String> getLocalPanelPathList() {
            return localPanelPathList;
        }

        public void setLocalPanelPathList(ArrayList<String> localPanelPathList) {
            this.localPanelPathList = localPanelPathList;
        }

        public String getRemotePanelPath() {
            return remotePanelPath;
        }

        public void setRemotePanelPath(String remotePanelPath) {
            this.remotePanelPath = remotePanelPath;
        }
    }
}
