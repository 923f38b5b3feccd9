/*
 * Exercises owner vehicles from the vehicle management list. The first test adds a handling result
 * to an illegal-parking record on an owner vehicle's detail: an empty result is refused, and a
 * filled one is shown after the detail reloads. The second test edits the backend's seeded vehicle
 * details in place before logging in, so the app reads the nulls. It then restarts the backend in
 * a finally block so later tests see the seeded data again.
 */
package com.braberel.manager.ui.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.BackendServer;

/**
 * Vehicle management (tools code 3702013): the owner vehicles, an owner vehicle's detail with its illegal-parking
 * records, an empty handling result refused and a filled one saved and shown on the record after the reload.
 */
@RunWith(AppRunner.class)
public class VehicleManagementTest {

    @Test
    public void ownerVehicleDetailTakesAHandlingResultForAnIllegalParkingRecord() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("运营管理").tapText("车辆管理").tapText("机动车");
        assertEquals(VehicleManagementMainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("浙A12345") && app.texts().contains("浙A67890"));

        app.row("recyclerView", 0);
        assertEquals(VehicleManagementOwnerDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("大众帕萨特（黑色）") && app.texts().contains("违停记录"));
        // The record that still lacks a result sits at the end of the list, so the list is
        // scrolled to its last item and settled before its button can be found.
        RecyclerView records = (RecyclerView) app.byId("recyclerView");
        records.scrollToPosition(records.getAdapter().getItemCount() - 1);
        app.settle();
        // the record without a result offers the button, the other shows its result
        app.touch("addHandleResultButton");
        assertEquals(AddHandleResultActivity.class.getName(), app.describeTop());
        app.tapText("提交");
        assertEquals("内容不能为空", app.lastToast());
        // The wait lets the 3 s toast interval pass, so the success toast is shown and not
        // dropped.
        app.waitFor(3000).type("inpute_handler_result", "已贴违停告知单").tapText("提交");
        assertEquals("提交成功", app.lastToast());
        assertEquals(VehicleManagementOwnerDetailActivity.class.getName(), app.describeTop());
        // The list is looked up again after the return instead of reusing the earlier reference,
        // then scrolled again to reach the same record.
        records = (RecyclerView) app.byId("recyclerView");
        records.scrollToPosition(records.getAdapter().getItemCount() - 1);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("处理结果：已贴违停告知单"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ownerVehicleWithoutBrandOrModelShowsNoNull() {
        // The _detail maps are mutated in place, so the change reaches the app's requests without
        // reloading data.
        Map<String, Object> first = (Map<String, Object>) BackendServer.records("ownerVehicles").get(0).get("_detail");
        Map<String, Object> second = (Map<String, Object>) BackendServer.records("ownerVehicles").get(1).get("_detail");
        // The first vehicle loses brand, model and colour; the second only its model.
        first.put("carBrand", null);
        first.put("carModel", null);
        first.put("carColor", null);
        second.put("carModel", null);
        try {
            AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
            app.tap("tab_second_btn").tapText("运营管理").tapText("车辆管理").tapText("机动车").row("recyclerView", 0);
            // With all three empty, the model line is hidden rather than showing text.
            assertEquals(View.GONE, app.byId("carModelView").getVisibility());
            app.back().row("recyclerView", 1);
            // Without a model the second vehicle still joins brand and colour as brand（colour）,
            // with no null between them.
            assertTrue(app.texts().toString(), app.texts().contains("丰田（白色）"));
        } finally {
            // Stopping and starting the backend in finally restores the seeded records even when
            // an assertion fails.
            BackendServer.stop();
            BackendServer.start();
        }
    }
}
