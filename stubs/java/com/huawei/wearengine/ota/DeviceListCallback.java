/*
 * Stand-in for the Huawei Wear Engine SDK: the app's callback for the list of connected devices.
 */
package com.huawei.wearengine.ota;

import com.huawei.wearengine.device.Device;

import java.util.List;

public interface DeviceListCallback {
    void onDeviceListObtain(CallResult result, List<Device> devices);
}
