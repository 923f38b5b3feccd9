package com.braberel.manager.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.parameter.EquipmentSelectMaintPrincipalActivity;
import com.braberel.manager.ui.parameter.ParameterDetailActivity;
import com.braberel.manager.ui.parameter.api.ParameterService;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.com.uama.retrofitmanager.RetrofitManager;
import stubs.server.BackendServer;

/**
 * The staff picker, opened from a device's maintenance tab (tools → 运营管理 → 参数设置 → device): it lists the
 * community's staff of the device's partition, refuses to save with no one picked, and hands the picked one back.
 */
@RunWith(AppRunner.class)
public class SelectStaffTest {

    /** The principal change stays in the stand-in for the run; start it again from its data files. */
    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void maintPrincipalIsPickedFromThePartitionStaff() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("参数设置");
        app.tap("tv_cancel"); // the offer to download the offline device file
        app.row("lv_parameter", 1).page("vp_parameter", 3);
        assertEquals(ParameterDetailActivity.class.getName(), app.describeTop());
        Activity detail = app.top();
        app.tapText(detail.getString(R.string.equipment_change_principal));

        assertEquals(EquipmentSelectMaintPrincipalActivity.class.getName(), app.describeTop());
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.contains("张伟") && shown.contains("李娜"));
        assertFalse(shown.toString(), shown.contains("陈明") || shown.contains("赵磊"));

        // the device has no principal yet: saving with no one picked is refused
        app.tapButton("saveButton");
        assertEquals(detail.getString(R.string.equipment_select_a_principal_hint), app.lastToast());
        app.waitFor(3000);

        app.row("recyclerView", 1);
        app.tapButton("saveButton");
        assertEquals(ParameterDetailActivity.class.getName(), app.describeTop());
        assertEquals("李娜", ((TextView) detail.findViewById(R.id.tv_maint_principal)).getText().toString());
        assertEquals("u102", RetrofitManager.createService(ParameterService.class).getDeviceCareInfo("dv2")
                .execute().body().getData().getChargerUserId());
    }
}
