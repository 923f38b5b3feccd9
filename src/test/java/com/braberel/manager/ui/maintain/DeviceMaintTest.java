package com.braberel.manager.ui.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.maintain.adapter.MaintGroupMainAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;

/**
 * Device maintenance on Wi-Fi (the offline data update starts without asking): today's devices and rooms from the
 * stand-in, a task opened with its maintenance items, starting it refused without a scene photo, then started with a
 * camera photo, completed by its code and its feedback sent with an album picture; the elevator maintenance list
 * shows the elevators, refuses another's elevator and runs the user's own through to its submit; a room's maintenance
 * runs from its tab through scene photo, code and feedback to the stand-in, and its detail and records read it back.
 */
@RunWith(AppRunner.class)
public class DeviceMaintTest {

    @Test
    public void taskOpensWithItsItemsAndNeedsAScenePhotoToStart() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).onWifi().logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("设备维保").waitFor(2000);
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.contains("消防喷淋主泵") && !shown.contains("1号配电房")); // a device (the second is below the edge); the rooms are on the tab beside

        app.row("rv_maint", 0);
        assertEquals(MaintStartActivity.class.getName(), app.describeTop());
        app.tapText("展开处理内容");
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.contains("检查控制柜")));
        app.tapText("开始维保");
        assertEquals("请添加现场照片", app.lastToast());

        // location, camera and storage granted before (a screen's second prompt is not answered here)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.tap("iv_add_pic").photo().waitFor(3000).tapText("开始维保").tapText("1、检查控制柜");
        app.waitFor(3000).tapText("完成维保").scan("DEV-0003");
        assertEquals(MaintFedbackActivity.class.getName(), app.describeTop());
        app.putPicture("pump.jpg");
        app.type("et_remark", "主泵运行正常").tap("iv_add_pic").tapText("pump.jpg").tapText("完成");
        app.waitFor(3000).tapText("立即提交").waitFor(3000);
        assertTrue(app.texts().toString(), app.texts().contains("已维保")); // back on the list
        Map<String, Object> sent = BackendServer.records("maintFeedbacks").get(0);
        assertEquals("mt3", sent.get("maintId"));
        assertEquals("主泵运行正常", sent.get("remarks"));
        assertTrue(String.valueOf(sent.get("maintContentChecked")).contains("检查控制柜"));
        assertNotNull(BackendServer.uploadedFile(String.valueOf(sent.get("sceneUrls")).replaceAll("[\\[\\]\"]", "")));
        assertNotNull(BackendServer.uploadedFile(String.valueOf(sent.get("imageUrls")).replaceAll("[\\[\\]\"]", "")));

        app.back().tapText("电梯维保").waitFor(2000);
        assertEquals(ElevatorMaintMainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("3号客梯"));
        // the count's banner slides away after three seconds of the app's clock, which a loaded machine's waits may pass
        assertEquals("共有2条未完成维保,请及时处理", ((android.widget.TextView) app.byId("notify_text")).getText().toString());

        app.waitFor(3000).row("rv_maint", 0); // 3号客梯 is lijun's
        assertEquals("您不是该任务的执行人", app.lastToast());
        app.row("rv_maint", 1).tap("iv_add_pic").photo().waitFor(3000).tapText("开始维保").tapText("1、检查曳引机");
        app.waitFor(3000).tapText("完成维保").scan("DEV-0002");
        app.type("et_remark", "曳引机运行正常").tap("iv_add_pic").tapText("pump.jpg").tapText("完成");
        app.waitFor(3000).tapText("立即提交");
        if (app.texts().contains("确认")) {
            app.tapText("确认"); // an elevator's maintenance under its set time (a second or more: the server's clock) is confirmed
        }
        app.waitFor(3000);
        assertEquals("mt2", BackendServer.records("maintFeedbacks").get(0).get("maintId"));
        app.row("rv_maint", 1); // done: its detail reads the submit back
        assertTrue(app.texts().toString(), app.texts().contains("曳引机运行正常"));

        app.back().back().tapText("设备维保").waitFor(2000).tapText("设备房/组维保").touch(roomRow(app.screen()));
        assertEquals(MaintGroupStartActivity.class.getName(), app.describeTop());
        app.tap("iv_add_pic").photo().waitFor(3000).tapText("开始维保").tapText("1、检查房内设备运行");
        app.waitFor(3000).tapText("完成维保").scan("ROOM-0001");
        app.type("et_remark", "配电柜运行正常").tap("iv_add_pic").tapText("pump.jpg").tapText("完成");
        app.waitFor(3000).tapText("立即提交").waitFor(3000);
        Map<String, Object> room = BackendServer.records("roomMaintFeedbacks").get(0);
        assertEquals("rm1", room.get("roomMaintId"));
        assertEquals("配电柜运行正常", room.get("remarks"));
        app.touch(roomRow(app.screen())).tapText("维保记录"); // done: its detail, then the room's records
        assertEquals(3, app.texts().stream().filter(t -> t.endsWith(" 维保记录")).count());
        assertEquals(1, app.texts().stream().filter("2026"::equals).count()); // under one year header
    }

    /** The first row of the room list (the second page of the pager; a row is found on the first page). */
    private static View roomRow(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MaintGroupMainAdapter) {
            RecyclerView rv = (RecyclerView) v;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
            return rv.findViewHolderForAdapterPosition(0).itemView;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View row = roomRow(((ViewGroup) v).getChildAt(i));
            if (row != null) {
                return row;
            }
        }
        return null;
    }
}
