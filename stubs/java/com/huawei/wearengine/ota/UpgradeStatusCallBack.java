/*
 * Stand-in for the Huawei Wear Engine SDK: the app's callback for a device's upgrade status.
 */
package com.huawei.wearengine.ota;

import com.huawei.wearengine.device.Device;

public interface UpgradeStatusCallBack {
    void onStatus(Device device, CallResult result, String status);
}
