/*
 * Stand-in for the EZVIZ open SDK: an alarm record with its picture URL, the device it came from
 * and how the picture is encrypted (crypt 2: by the checksum, otherwise by the device's verify
 * code).
 */
package com.videogo.openapi.bean;

public class EZAlarmInfo {
    private String alarmPicUrl;
    private String checksum;
    private int crypt;
    private String deviceSerial;

    public String getAlarmPicUrl() {
        return alarmPicUrl;
    }

    public void setAlarmPicUrl(String alarmPicUrl) {
        this.alarmPicUrl = alarmPicUrl;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public int getCrypt() {
        return crypt;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
