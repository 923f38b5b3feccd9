package com.braberel.manager.ui.oblatix.bean;

import java.io.Serializable;

/**
 * A surveillance camera: id and name, the manufacturer code (0 Hikvision, 1 Dahua, 2 the video
 * box, 3 Dahua cloud, 5 through the box unless a web device), its device serial and channel
 * (cameraNo), cameraId on the video box, state ("1" online), share and encryption flags,
 * snapshot, and the stream address (hls) got when playing. Serializable: it goes to the player
 * screen in an Intent.
 */
public class EagleEyeCameraBean implements Serializable {

    private String id;
    private String cameraId;
    private String cameraName;
    private String cameraNo;
    private String deviceSerial;
    private String manufacturer;
    private String status;
    private String isShared;
    private String isEncrypt;
    private String picUrl;
    private String hls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getCameraNo() {
        return cameraNo;
    }

    public void setCameraNo(String cameraNo) {
        this.cameraNo = cameraNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsShared() {
        return isShared;
    }

    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }

    public String getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(String isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getHls() {
        return hls;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    /**
     * True when the stream comes through the video box (manufacturer 2, or 5 for a device whose
     * serial does not start with GTTIS), which is then told to stop when playing ends.
     */
    public boolean isUamaBox() {
        return "2".equals(manufacturer)
                || ("5".equals(manufacturer) && (deviceSerial == null || !deviceSerial.startsWith("GTTIS")));
    }
}
