package com.braberel.manager.ui.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.scan.ScanActivity;
import com.braberel.manager.uitls.QRCodeUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Scan-to-log-in on the web: the scan screen reads a web login code (the camera stand-in reads nothing, so the
 * decoded result is handed to the scan screen's callback), the dispatcher opens the confirm screen, and the
 * stand-in answers by the code's state (shell.json: web-1001 open, web-1002 not for wangfang).
 */
@RunWith(AppRunner.class)
public class ScanLoginTest {
    private static String webCode(String state) {
        QRCodeUtils.QRCode code = new QRCodeUtils.QRCode();
        code.setCodeType(QRCodeUtils.CodeType.SCAN_WINDOW_LOGIN);
        code.setCode("state=" + state + "&currentTimeMillis=" + System.currentTimeMillis());
        return QRCodeUtils.encrypt(code);
    }

    private static void scan(AppDriver app, String state) {
        if (!(app.top() instanceof ScanActivity)) {
            app.top().startActivity(new Intent(app.top(), ScanActivity.class));
            app.settle();
        }
        ((ScanActivity) app.top()).onAnalyzeSuccess(null, new Result(webCode(state), null, null, BarcodeFormat.QR_CODE));
        app.settle();
        assertEquals(ScanLoginActivity.class.getName(), app.describeTop());
    }

    @Test
    public void confirmLogsTheWebPageIn() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");

        scan(app, "web-1001");
        app.tap("tv_login");
        assertEquals("扫码登录成功", app.lastToast());
        // the handler reports code 0 for this type, so the scan screen stays for the next code
        assertEquals(ScanActivity.class.getName(), app.describeTop());

        app.waitFor(3000); // the app shows one such message per 3 s
        scan(app, "web-1002");
        app.tap("tv_login");
        assertEquals("暂无权限，请联系管理员处理", app.lastToast());
    }
}
