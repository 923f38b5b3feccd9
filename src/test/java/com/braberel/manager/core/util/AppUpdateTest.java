package com.braberel.manager.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A newer version on the stand-in (for the account sunlei only): the home's update dialog starts the download. */
@RunWith(AppRunner.class)
public class AppUpdateTest {

    @Test
    public void updateDialogStartsDownload() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("sunlei", "Sl112233");
        assertTrue(app.texts().toString(), app.texts().contains("新版本：巡检离线保存更稳定"));
        // the home fetched this role's community settings (no "记录不存在" thrown unhandled on the main thread)
        assertEquals("您好，管家已收到您的报修，将尽快处理。", LMManagerSharePref.getServiceOrderAutoResponse());
        app.tap("confirm_btn");
        // DownloadService fetched the package from the stand-in; the dialog offers to install it
        assertTrue(app.texts().toString(), app.texts().contains("安装智慧管理apk"));
        assertTrue(app.byId("install_btn").isEnabled());
    }
}
