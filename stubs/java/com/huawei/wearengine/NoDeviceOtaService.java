/*
 * Stand-in for the Huawei Wear Engine SDK: the OTA service of the health app, run in-process, with
 * no watch connected. It lists no devices; any call about a device fails with
 * ERROR_CODE_DEVICE_NOT_CONNECTED (reported, as the service reports failures, as an
 * IllegalStateException carrying the code). Connect callbacks are accepted.
 */
package com.huawei.wearengine;

import com.huawei.wearengine.common.WearEngineErrorCode;
import com.huawei.wearengine.connect.ServiceConnectCallback;
import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.ota.CheckBinderCallback;
import com.huawei.wearengine.ota.DeviceListBinderCallback;
import com.huawei.wearengine.ota.UpgradeBinderCallBack;
import com.huawei.wearengine.ota.UpgradeStatusBinderCallBack;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoDeviceOtaService extends OtaManager.Stub {
    private final List<ServiceConnectCallback> connectCallbacks = new ArrayList<>();

    /** Features this service supports. */
    public static boolean supports(String feature) {
        return "is_support_ota".equals(feature);
    }

    @Override
    public void doUpgrade(Device device, String files, UpgradeBinderCallBack callback) {
        throw notConnected();
    }

    @Override
    public void getConnectedDevices(DeviceListBinderCallback callback) throws RemoteException {
        callback.onDeviceListObtain(Collections.<Device>emptyList());
    }

    @Override
    public void getDeviceNewVersion(Device device, CheckBinderCallback callback) {
        throw notConnected();
    }

    @Override
    public void getUpgradeStatus(Device device, UpgradeStatusBinderCallBack callback) {
        throw notConnected();
    }

    @Override
    public synchronized int registerOtaServiceConnectCallback(ServiceConnectCallback callback) {
        connectCallbacks.add(callback);
        return WearEngineErrorCode.ERROR_CODE_SUCCESS;
    }

    @Override
    public void registerUpgradeListener(Device device, UpgradeStatusBinderCallBack callback) {
        throw notConnected();
    }

    @Override
    public void unRegisterUpgradeListener(Device device) {
        throw notConnected();
    }

    @Override
    public synchronized int unregisterOtaServiceConnectCallback(ServiceConnectCallback callback) {
        connectCallbacks.remove(callback);
        return WearEngineErrorCode.ERROR_CODE_SUCCESS;
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException(String.valueOf(WearEngineErrorCode.ERROR_CODE_DEVICE_NOT_CONNECTED));
    }
}
