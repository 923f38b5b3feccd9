/*
 * Tests the scan screen without a camera, by handing decoded text straight to its result callback.
 * An unknown code leaves the screen with a toast. A window-login code built and encrypted with
 * QRCodeUtils opens the login confirmation. A nine-character code typed on the manual input screen
 * opens a deposit record. Each case checks the top activity by name.
 */
package com.braberel.manager.ui.scan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.uitls.QRCodeUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The scan screen: codes as the camera hands them over, dispatched by type, and manual input. */
@RunWith(AppRunner.class)
public class ScanTest {

    /**
     * Calls onAnalyzeSuccess directly with a QR_CODE result and a null first argument, then
     * settles so the dispatch and any new activity take effect.
     */
    private static void scanned(AppDriver app, String text) {
        ((ScanActivity) app.top()).onAnalyzeSuccess(null, new Result(text, null, null, BarcodeFormat.QR_CODE));
        app.settle();
    }

    @Test
    public void dispatchByCodeTypeAndManualInput() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        // the home's scan entry (code 1000000) opens ScanActivity with no extras
        app.top().startActivity(new Intent(app.top(), ScanActivity.class));
        app.settle();
        assertEquals(ScanActivity.class.getName(), app.describeTop());

        // Text that matches no code type gives the toast and keeps the scan screen open.
        scanned(app, "X12");
        assertEquals("未知类型二维码", app.lastToast());
        assertEquals(ScanActivity.class.getName(), app.describeTop());

        QRCodeUtils.QRCode webLogin = new QRCodeUtils.QRCode();
        webLogin.setCodeType(QRCodeUtils.CodeType.SCAN_WINDOW_LOGIN);
        // The code carries a state value and the current time in milliseconds.
        webLogin.setCode("state=web-1001&currentTimeMillis=" + System.currentTimeMillis());
        scanned(app, QRCodeUtils.encrypt(webLogin));
        assertEquals("com.braberel.manager.ui.login.ScanLoginActivity", app.describeTop());

        // manual input: a nine-character deposit code opens the deposit record
        app.back();
        app.top().startActivity(new Intent(app.top(), ScanActivity.class));
        app.settle();
        // The manual input link opens a separate input screen rather than a field on the scan
        // screen.
        app.tap("tv_manual_input");
        assertEquals("com.braberel.manager.ui.core.InputActivity", app.describeTop());
        // 312345678 starts with 3, like the scanned deposit code 300000002, so it is dispatched to
        // the deposit detail.
        app.type("real_qrcode_input", "312345678").tap("signin_btn");
        assertEquals("com.braberel.manager.ui.save.DepositDetailActivity", app.describeTop());
    }
}
