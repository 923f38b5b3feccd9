/*
 * Stand-in for the Huawei Wear Engine SDK: passes the service's upgrade status replies on to the
 * app's UpgradeStatusCallBack as successful results.
 */
package com.huawei.wearengine.ota;

import com.huawei.wearengine.device.Device;

public class a extends UpgradeStatusBinderCallBack.a {
    private final OtaClient client;
    private final UpgradeStatusCallBack callback;

    public a(OtaClient client, UpgradeStatusCallBack callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onStatus(Device device, String status) {
        callback.onStatus(device, CallResult.createSuccessCall(), status);
    }
}
