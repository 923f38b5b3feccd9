package com.braberel.manager.ui.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.uitls.QRCodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;

/**
 * Routine inspection: both lists from the stand-in, a point started by scanning its code (another point's code is
 * refused), its task detail, the feedback refused while it has no photo, then sent with a camera photo; a point
 * started by its NFC tag (another point's tag is refused); a decoration task's illegal-decoration report, kept; the
 * category picker, closed unconfirmed, gives the first row it shows.
 */
@RunWith(AppRunner.class)
public class RoutineInspectionTest {

    @Test
    public void pointStartedByItsCodeReachesTheFeedback() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("例行巡检").tapText("继续").waitFor(3000);
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.contains("XJ-001") && !shown.contains("XJ-003")); // to inspect (the second is below the edge); inspected on the tab beside

        app.tap("button_start_inspection").allow();
        app.scan(QRCodeUtils.CodeType.INSPECTION, "XJ-002");
        assertEquals(app.top().getString(R.string.plz_scan_right_inspection_qrcode), app.lastToast());
        app.waitFor(3000).tap("button_start_inspection").scan(QRCodeUtils.CodeType.INSPECTION, "XJ-001");
        assertEquals(ToInspectTaskDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("地面清洁无杂物"));

        app.tap("tv_right_btn").allow().waitFor(3000).tapText("确认提交");
        assertEquals(InspectionFeedbackActivity.class.getName(), app.describeTop());
        assertEquals("请上传图片", app.lastToast());

        // camera and storage granted before (the screen's location prompt was the one prompt it may ask)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.type("edit_text", "地面有积水").tap("iv_add_pic").photo().waitFor(3000).tapText("确认提交").waitFor(3000); // toasts come 3 s apart
        assertEquals("提交成功", app.lastToast());
        Map<String, Object> sent = BackendServer.records("inspectionTasks").stream()
                .filter(r -> "il1".equals(r.get("inspectLogId"))).findFirst().get();
        assertEquals("2", sent.get("inspectStatus"));
        assertEquals("地面有积水", sent.get("remark"));
        assertEquals("2", sent.get("result")); // a remark of findings (none typed: the app sends 巡查正常, result 1)

        List<String> lists = app.tapText("继续").texts(); // both lists update from the stand-in
        assertEquals("5", lists.get(lists.indexOf("待巡查：") + 1));
        List<String> done = app.tapText("已巡查").texts();
        assertTrue(done.toString(), done.contains("1幢大堂"));
    }

    @Test
    public void pointStartedByItsNfcTagReachesItsTask() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("例行巡检").tapText("继续").waitFor(3000)
                .tap("tool_right_img_btn").type("search_input", "车库").send("search_input")
                .tap("button_start_inspection").nfc("XJ-001");
        assertEquals("NFC卡片不匹配", app.lastToast());
        app.waitFor(3000).tap("button_start_inspection").nfc("XJ-005");
        assertEquals(ToInspectTaskDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("车位标线清晰"));
    }

    @Test
    public void decorationTaskReportsAnIllegalDecoration() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("例行巡检").tapText("继续").waitFor(3000)
                .tap("tool_right_img_btn").type("search_input", "7幢").send("search_input")
                .tap("button_start_inspection").allow().scan(QRCodeUtils.CodeType.INSPECTION, "XJ-007");
        app.row("recycler_view", 0).tap("tv_left_btn"); // the point's two tasks; the decoration one offers 违章上报
        app.tap("cm_illegal_type").tapText("其他").tap("tv_sure").type("et_other_illegal_type", "封阳台")
                .type("et_illegal_desc", "厨房承重墙开槽").tap("tv_button").tapText("确定");
        assertEquals(ToInspectTaskDetailActivity.class.getName(), app.describeTop());
        Map<String, Object> sent = BackendServer.records("illegalDecorations").get(0);
        assertEquals("3", String.valueOf(sent.get("violationTypeId")));
        assertEquals("封阳台", sent.get("customViolation"));
        assertEquals("il7", sent.get("inspectLogId"));
    }

    @Test
    public void categoryPickerClosedUnconfirmedGivesItsFirstRow() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("例行巡检").tapText("继续").waitFor(3000)
                .tap("bt_filter").tapText("项目巡查").tap("filter_show_room_info");
        // another category picked, the picker closed (its rows go back to the first) and confirmed when opened again
        app.row("buildingNum", 1).tap("close_dialog_btn").tap("filter_show_room_info").tap("button_confirm");
        assertEquals("公共区域 -  全部", ((TextView) app.byId("filter_show_room_info")).getText().toString());
    }

    @Test
    public void typeDialogClosesWhenItsScreenIsMadeAnew() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("例行巡检").tapText("继续").waitFor(3000)
                .tap("tool_right_img_btn").type("search_input", "7幢").send("search_input")
                .tap("button_start_inspection").allow().scan(QRCodeUtils.CodeType.INSPECTION, "XJ-007");
        app.row("recycler_view", 0).tap("tv_left_btn").tap("cm_illegal_type");
        // the screen is made anew (a rotation) while the types show: the listener is gone, so the dialog closes
        app.topController().recreate();
        app.settle();
        assertEquals(IllegalDecorationFeedbackActivity.class.getName(), app.describeTop());
        assertNull(((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("IllegalDecorationTypeDialog"));
        app.tap("cm_illegal_type").tapText("其他").tap("tv_sure");
        assertTrue(app.texts().toString(), app.texts().contains("其他"));
    }
}
