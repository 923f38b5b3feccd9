package com.braberel.manager.ui.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;

/**
 * Device patrol on Wi-Fi (the offline data update starts without asking): today's devices and rooms from the
 * stand-in, a device started by scanning its patrol code (another code is refused), its steps, the feedback
 * refused without a remark, then sent with a reading and a picture from the album.
 */
@RunWith(AppRunner.class)
public class DevicePatrolTest {

    @Test
    public void deviceStartedByItsCodeReachesTheFeedback() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).onWifi().logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("设备巡检").waitFor(2000);
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.contains("LY-001") && !shown.contains("XGF001")); // a device (the others are below the edge); the rooms are on the tab beside

        app.tap("tool_right_img_btn").type("search_input", "生活水泵").send("search_input"); // the QR-code device
        app.tap("tv_start_patrol").allow().scan("XG-002");
        assertEquals("二维码与巡检设备不匹配，请选择正确的二维码进行扫描", app.lastToast());
        app.waitFor(3000).tap("tv_start_patrol").scan("XG-001");
        assertEquals(PatrolExecuteTasksActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("1号生活水泵") && app.texts().contains("管道无渗漏"));

        app.tapButton("completeButton").allow();
        assertEquals(PatrolFedbackActivity.class.getName(), app.describeTop());
        app.waitFor(3000).tap("tv_right_btn");
        assertEquals(app.top().getString(R.string.patrol_remark_hint), app.lastToast());

        // camera and storage granted before (the screen's location prompt was the one prompt it may ask)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.putPicture("pump.jpg");
        app.type("et_patrol_panel", "0.35").type("memo_edit", "运行正常").tap("iv_add_pic").tapText("pump.jpg").tapText("完成");
        app.waitFor(3000).tap("tv_right_btn").waitFor(3000);
        Map<String, Object> sent = BackendServer.records("patrolFeedbacks").get(0);
        assertEquals("pt1", sent.get("patrolId"));
        assertEquals("运行正常", sent.get("remarks"));
        assertTrue(sent.toString(), String.valueOf(sent.get("panelContent")).contains("\"panelData\":\"0.35\""));
        assertNotNull(BackendServer.uploadedFile(String.valueOf(sent.get("imageUrls")).replaceAll("[\\[\\]\"]", "")));
    }

    /** Offline (another device: a device fed back is done, in the stand-in too): no submit now, no save without the reading; saved for later, then uploaded from 待上传 once online. */
    @Test
    public void feedbackSavedOfflineIsUploadedLater() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).onWifi().logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("设备巡检").waitFor(2000);
        app.tap("tool_right_img_btn").type("search_input", "排污泵").send("search_input");
        app.tap("tv_start_patrol").allow().scan("XG-003").tapButton("completeButton").allow();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.putPicture("pump.jpg");
        app.type("memo_edit", "运行正常").tap("iv_add_pic").tapText("pump.jpg").tapText("完成");
        shadowOf((ConnectivityManager) app.top().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.waitFor(3000).tap("tv_left_btn");
        assertEquals("抄表度数不可为空", app.lastToast());
        app.type("et_patrol_panel", "0.42").waitFor(3000).tap("tv_right_btn");
        assertEquals(PatrolFedbackActivity.class.getName(), app.describeTop()); // no network: not sent, still open
        app.waitFor(3000).tap("tv_left_btn").waitFor(3000);
        assertTrue(BackendServer.records("patrolFeedbacks").isEmpty());

        app.onWifi().back().back().back().tap("tab_fifth_btn").tap("cl_wait_upload").tapText("运行正常")
                .tapButton("upload_btn").waitFor(3000);
        Map<String, Object> sent = BackendServer.records("patrolFeedbacks").get(0);
        assertEquals("pt4", sent.get("patrolId"));
        assertEquals(sent.get("completeTime"), sent.get("finishTime")); // 完成时间: when it was saved, not uploaded
        assertTrue(sent.toString(), String.valueOf(sent.get("panelContent")).contains("\"panelData\":\"0.42\""));
    }
}
