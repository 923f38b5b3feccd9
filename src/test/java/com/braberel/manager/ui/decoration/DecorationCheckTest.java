/*
 * Two flows through the renovation screens, each starting with an AppDriver login and checked
 * against what BackendServer recorded: an entry check whose feedback and photo are sent online,
 * and an error-report list that loads a second page on scrolling. The class-level hook stops and
 * starts BackendServer once all tests here have run, so records added by these tests are not left
 * on the running server.
 */
package com.braberel.manager.ui.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;

/** Renovation (tools code 3701008): from the list to a house's entry check, its feedback with a photo sent online. */
@RunWith(AppRunner.class)
public class DecorationCheckTest {

    @AfterClass
    public static void restoreBackend() {
        // Stop must come before start: the server is restarted rather than a second one being
        // opened beside it.
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void entryCheckFeedbackWithAPhotoReachesTheStandIn() throws Exception {
        // Each test logs in anew and reaches the renovation list through the tools tab and its
        // customer-service group.
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("客户服务").tapText("装修管理");
        assertTrue(app.texts().toString(), app.texts().contains("翠苑小区 1幢1单元101"));
        // Row 0 is the house named just above; opening it must land on the detail screen.
        app.row("rv_list", 0);
        assertEquals(DecorationDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("2000.00 元"));

        // The entry check shows its checklist items, and 下一步 leads to the feedback form with a
        // remark field and a photo grid.
        app.tapText("装修进场检查");
        assertEquals(DecorationCheckActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("水电改造是否符合规范"));
        app.tapText("下一步");
        assertEquals(DecorationFeedbackActivity.class.getName(), app.describeTop());
        app.type("et_remark", "水电改造符合规范");

        // camera and storage granted before (Android grants storage reading with writing), the photo cell opens the
        // camera app, which takes the picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Row 0 of the photo grid is the add-photo cell, and photo() lets the camera take the
        // picture; the permissions above were granted first so no permission dialog stops the
        // flow.
        app.row("recycler_view", 0).photo();

        app.tapText("提交");
        assertEquals("提交成功", app.lastToast());
        // Only the first inspection record is read, so the test expects this feedback to be the
        // first one stored.
        Map<String, Object> sent = BackendServer.records("decorationInspections").get(0);
        assertEquals("d1", sent.get("decorationId"));
        assertEquals("水电改造符合规范", sent.get("content"));
        // imageUrls is read through its text form, whether it holds a list or a JSON array:
        // brackets and quotes are stripped, then it is split on commas. For example, ["u1","u2"]
        // becomes u1,u2, and the first URL is u1.
        String url = String.valueOf(sent.get("imageUrls")).replaceAll("[\\[\\]\"]", "").split(",")[0];
        // The URL kept with the inspection must name a file the app really uploaded, not just any
        // string.
        assertNotNull(BackendServer.uploadedFile(url));
        // read back: the detail shows the feedback of the check
        assertTrue(app.texts().toString(), app.texts().contains("巡查反馈: 水电改造符合规范"));
    }

    /** A log's error reports: scrolling to the end of a full first page loads the next page. */
    @Test
    @SuppressWarnings("unchecked")
    public void errorReportsLoadTheNextPageAtTheEnd() throws Exception {
        // Router is reached by reflection because collection is not public; it is static, hence
        // the null receiver below.
        java.lang.reflect.Method collection = Class.forName("stubs.server.Router").getDeclaredMethod("collection", String.class);
        collection.setAccessible(true);
        // This is the live list that BackendServer serves, so rows added to it show up in the
        // app's next request.
        List<Map<String, Object>> errors = (List<Map<String, Object>>) collection.invoke(null, "decorationErrors");
        // The list's lock is held while appending, so any reader that synchronizes on the same
        // list never sees it mid-change.
        synchronized (errors) { // 25 more reports beside the two of the data: two pages of 20
            for (int i = 0; i < 25; i++) {
                // Each report copies the first one, so every field the row needs is present; only
                // the remark differs.
                Map<String, Object> report = new HashMap<>(errors.get(0));
                report.put("remark", "异常" + i);
                errors.add(report);
            }
        }
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("客户服务").tapText("装修管理").tapText("翠苑小区 2幢1单元202")
                .tap("ll_decoration_log").tapText("进场检查");
        assertEquals(DecorationErrorReportActivity.class.getName(), app.describeTop());
        RecyclerView list = (RecyclerView) app.byId("rv_list");
        BaseQuickAdapter<?> adapter = (BaseQuickAdapter<?>) list.getAdapter();
        // The first request returns a full page of 20, even though 27 reports exist.
        assertEquals(20, adapter.getData().size());
        // Scrolling to the last row triggers the adapter's load-more, and settle lets that request
        // and the list update finish.
        list.scrollToPosition(adapter.getItemCount() - 1);
        app.settle();
        // 27 is 20 plus the 7 left on the second page (2 + 25 − 20).
        assertEquals(27, adapter.getData().size());
    }
}
