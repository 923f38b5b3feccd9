/*
 * Drives the app from the workbench home into video management as one sequence. It checks that the
 * backend's cameras are listed and that an offline camera is refused with a toast. It then checks
 * that two cameras open two different player screens, and that a screenshot report reaches the
 * service-order page with its parameters carried in the intent.
 */
package com.braberel.manager.ui.oblatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.home.workbench.WorkbenchTestAccess;
import com.braberel.manager.ui.oblatix.activity.EZRealPlayActivity;
import com.braberel.manager.ui.oblatix.activity.ScreenshotReportActivity;
import com.braberel.manager.ui.order.NewServiceOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Video surveillance: cameras from the backend, an offline one refused, live play, and a camera's screenshot raised as a report. */
@RunWith(AppRunner.class)
public class SurveillanceTest {

    @Test
    public void playAndReportAScreenshot() {
        AppDriver app = WorkbenchTestAccess.home().tap("tab_second_btn").tapText("运营管理").tapText("视频管理").waitFor(1000);
        // containsAll passes only when every one of the four names is on screen together; on
        // failure the message prints the whole visible text list.
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("东门岗", "东门入口", "地下车库", "车库B1出口")));
        app.tapText("车库B1电梯厅");
        // 车库B1电梯厅 is the camera that is offline, so tapping it shows a toast and opens no player.
        assertEquals("摄像头已经下线，请稍后再试哦", app.lastToast());

        app.tapText("东门入口").tapText("确定");
        assertEquals(DahuaSurveillancePlayActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("东门入口"));
        // After back, the wait lets the list settle before the second camera is tapped; 东门车道 opens
        // the EZ player, not the Dahua one.
        app.back().waitFor(1000).tapText("东门车道").tapText("确定");
        assertEquals(EZRealPlayActivity.class.getName(), app.describeTop());

        app.tapText("截图报事");
        assertEquals(ScreenshotReportActivity.class.getName(), app.describeTop());
        app.tapText("上报");
        assertEquals(NewServiceOrderActivity.class.getName(), app.describeTop());
        // The h5Url extra arrives URL-encoded, so it is decoded as UTF-8 before the JSON fragment
        // "type":"14" can be matched as plain text.
        String url = java.net.URLDecoder.decode(app.top().getIntent().getStringExtra("h5Url"), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(url, url.contains("LM_FE_H5_reportAll_B") && url.contains("\"type\":\"14\""));
        assertTrue(app.top().getIntent().getStringExtra("eagleeyeParams").contains("\"groupId\":\"g1\""));
    }
}
