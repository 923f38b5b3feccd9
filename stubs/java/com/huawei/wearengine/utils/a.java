/*
 * Stand-in for the Huawei Wear Engine SDK: whether the Wear Engine service supports a feature (the
 * in-process stand-in service supports OTA, "is_support_ota").
 */
package com.huawei.wearengine.utils;

import com.huawei.wearengine.NoDeviceOtaService;

public final class a {

    private a() {
    }

    public static boolean a(String feature) {
        return NoDeviceOtaService.supports(feature);
    }
}
