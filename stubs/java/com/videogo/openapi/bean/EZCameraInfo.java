/*
 * Stand-in for the EZVIZ open SDK: the camera a player is opened for (Parcelable, so it can travel
 * in an Intent).
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EZCameraInfo implements Parcelable {
    private String cameraCover;
    private String cameraName;
    private int cameraNo;
    private String deviceSerial;
    private int isShared;
    private int videoLevel;

    public EZCameraInfo() {
    }

    protected EZCameraInfo(Parcel in) {
        cameraCover = in.readString();
        cameraName = in.readString();
        cameraNo = in.readInt();
        deviceSerial = in.readString();
        isShared = in.readInt();
        videoLevel = in.readInt();
    }

    public static final Creator<EZCameraInfo> CREATOR = new Creator<EZCameraInfo>() {
        @Override
        public EZCameraInfo createFromParcel(Parcel in) {
            return new EZCameraInfo(in);
        }

        @Override
        public EZCameraInfo[] newArray(int size) {
            return new EZCameraInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cameraCover);
        dest.writeString(cameraName);
        dest.writeInt(cameraNo);
        dest.writeString(deviceSerial);
        dest.writeInt(isShared);
        dest.writeInt(videoLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCameraCover() {
        return cameraCover;
    }

    public void setCameraCover(String cameraCover) {
        this.cameraCover = cameraCover;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }
}
