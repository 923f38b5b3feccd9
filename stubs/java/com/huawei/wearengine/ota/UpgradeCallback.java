/*
 * Stand-in for the Huawei Wear Engine SDK: the app's callback for an OTA upgrade's progress or outcome.
 */
package com.huawei.wearengine.ota;

import com.huawei.wearengine.device.Device;

public interface UpgradeCallback {
    void onUpgradeStatus(Device device, CallResult result, String status);
}
