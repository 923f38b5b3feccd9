/*
 * Stand-in for the Huawei Wear Engine SDK: the binder callback through which the Wear Engine
 * service reports the list of connected devices; a is the local implementation a client extends.
 */
package com.huawei.wearengine.ota;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.wearengine.device.Device;

import java.util.List;

public interface DeviceListBinderCallback extends IInterface {
    void onDeviceListObtain(List<Device> devices) throws RemoteException;

    abstract class a extends Binder implements DeviceListBinderCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
