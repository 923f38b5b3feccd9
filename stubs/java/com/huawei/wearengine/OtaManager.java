/*
 * Stand-in for the Huawei Wear Engine SDK: the OTA (watch firmware update) service interface.
 * Stub.asInterface gives the service behind a binder; the only one here is the in-process
 * NoDeviceOtaService.
 */
package com.huawei.wearengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.wearengine.connect.ServiceConnectCallback;
import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.ota.CheckBinderCallback;
import com.huawei.wearengine.ota.DeviceListBinderCallback;
import com.huawei.wearengine.ota.UpgradeBinderCallBack;
import com.huawei.wearengine.ota.UpgradeStatusBinderCallBack;

public interface OtaManager extends IInterface {

    void doUpgrade(Device device, String files, UpgradeBinderCallBack callback) throws RemoteException;

    void getConnectedDevices(DeviceListBinderCallback callback) throws RemoteException;

    void getDeviceNewVersion(Device device, CheckBinderCallback callback) throws RemoteException;

    void getUpgradeStatus(Device device, UpgradeStatusBinderCallBack callback) throws RemoteException;

    int registerOtaServiceConnectCallback(ServiceConnectCallback callback) throws RemoteException;

    void registerUpgradeListener(Device device, UpgradeStatusBinderCallBack callback) throws RemoteException;

    void unRegisterUpgradeListener(Device device) throws RemoteException;

    int unregisterOtaServiceConnectCallback(ServiceConnectCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements OtaManager {
        private static final String DESCRIPTOR = "com.huawei.wearengine.OtaManager";

        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder; null when the binder is not an OTA service of this process. */
        public static OtaManager asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof OtaManager ? (OtaManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
