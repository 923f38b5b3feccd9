/*
 * Stand-in for the Huawei Wear Engine SDK: the binder callback through which the Wear Engine
 * service reports the newest firmware version; a is the local implementation a client extends.
 */
package com.huawei.wearengine.ota;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.wearengine.device.Device;

public interface CheckBinderCallback extends IInterface {
    void onCheckComplete(Device device, String version) throws RemoteException;

    abstract class a extends Binder implements CheckBinderCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
