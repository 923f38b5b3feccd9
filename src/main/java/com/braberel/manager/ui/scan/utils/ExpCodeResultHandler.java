/*
 * Handles a scanned express code: with express permission and a network, it opens the express
 * order screen for the code, and every outcome posts exactly one ScanResultHandleEvent.
 */
package com.braberel.manager.ui.scan.utils;

import android.content.Context;

import com.braberel.manager.ui.express.ExpressOrderActivity;
import com.braberel.manager.ui.scan.event.ScanResultHandleEvent;
import com.braberel.manager.uitls.ModelPermissionUtils;
import com.braberel.manager.uitls.NetUtils;
import com.braberel.manager.uitls.RxBus;

public class ExpCodeResultHandler implements IScanResultHandler {

    private Context context;

    public ExpCodeResultHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(String code, ScanExtraBean extraBean) {
        // Permission is checked before network: event 18 without permission, 16 when offline, and
        // 0 after the order screen is launched. extraBean is not read.
        if (ModelPermissionUtils.hasExpressPermission()) {
            if (!NetUtils.hasNetwork(context)) {
                sendEvent(16);
            } else {
                ExpressOrderActivity.go(context, code);
                sendEvent(0);
            }
        } else {
            sendEvent(18);
        }
    }

    private void sendEvent(int event) {
        RxBus.getInstance().send(new ScanResultHandleEvent(event));
    }
}
