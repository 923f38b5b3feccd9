/*
 * Stand-in for the Huawei Wear Engine SDK: a watch or band paired with the phone. The stand-in
 * service knows none.
 */
package com.huawei.wearengine.device;

import android.os.Parcel;
import android.os.Parcelable;

public class Device implements Parcelable {
    private String name;
    private String uuid;

    public Device() {
    }

    protected Device(Parcel in) {
        name = in.readString();
        uuid = in.readString();
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }
}
