/*
 * Stand-in for the Huawei Wear Engine SDK: the binder callback through which the Wear Engine
 * service reports a device's upgrade status; a is the local implementation a client extends.
 */
package com.huawei.wearengine.ota;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.wearengine.device.Device;

public interface UpgradeStatusBinderCallBack extends IInterface {
    void onStatus(Device device, String status) throws RemoteException;

    abstract class a extends Binder implements UpgradeStatusBinderCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
