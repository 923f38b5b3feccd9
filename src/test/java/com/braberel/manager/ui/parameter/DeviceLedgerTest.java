/*
 * Searches the device ledger by name and opens the single match. It then changes the device's
 * patrol principal from the patrol tab. Finally it checks both the detail screen kept from before
 * and the BackendServer record.
 */
package com.braberel.manager.ui.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Device ledger: a device found by name shows its records and patrol tab, and its patrol principal is changed. */
@RunWith(AppRunner.class)
public class DeviceLedgerTest {

    @Test
    public void deviceFoundByNameGetsANewPatrolPrincipal() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("参数设置").tap("tv_cancel").tap("search_view");
        app.type("search_input", "客梯");
        // send submits the input as the keyboard's search action would; 客梯 matches 2号客梯 but not
        // 1号生活水泵.
        app.send("search_input");
        assertTrue(app.texts().toString(), app.texts().contains("2号客梯") && !app.texts().contains("1号生活水泵"));

        app.row("search_list", 0);
        assertEquals(ParameterDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("轿厢按钮失灵，已修复")); // the records tab
        // The detail activity is kept so its principal field can still be read after the selection
        // screen closes.
        Activity detail = app.top();
        app.page("vp_parameter", 2).tap("button_edit");
        assertEquals(EquipmentSelectPatrolPrincipalActivity.class.getName(), app.describeTop());
        // Row 1 is picked, the second person in the list, and saved with the save button.
        app.row("recyclerView", 1).tapButton("saveButton");
        assertEquals("李娜", ((TextView) detail.findViewById(R.id.tv_patrol_principal)).getText().toString());
        // Record 1 of devicePatrol now holds u102 as the charger, the id saved for the person
        // picked at row 1.
        assertEquals("u102", BackendServer.records("devicePatrol").get(1).get("chargerUserId"));
    }
}
