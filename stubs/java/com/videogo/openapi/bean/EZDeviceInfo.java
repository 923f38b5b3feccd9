/*
 * Stand-in for the EZVIZ open SDK: the device a camera belongs to, whether its stream is encrypted
 * and its online status (Parcelable, so it can travel in an Intent).
 */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EZDeviceInfo implements Parcelable {
    private int isEncrypt;
    private int status;

    public EZDeviceInfo() {
    }

    protected EZDeviceInfo(Parcel in) {
        isEncrypt = in.readInt();
        status = in.readInt();
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isEncrypt);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
