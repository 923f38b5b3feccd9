/*
 * Stand-in for the Huawei Wear Engine SDK: the binder callback through which the Wear Engine
 * service reports an OTA upgrade's progress; a is the local implementation a client extends.
 */
package com.huawei.wearengine.ota;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.wearengine.device.Device;

public interface UpgradeBinderCallBack extends IInterface {
    void onUpgradeStatus(Device device, String status) throws RemoteException;

    abstract class a extends Binder implements UpgradeBinderCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
