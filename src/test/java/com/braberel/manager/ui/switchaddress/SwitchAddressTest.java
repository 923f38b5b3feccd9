package com.braberel.manager.ui.switchaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.home.workbench.WorkbenchTestAccess;
import com.braberel.manager.ui.switchaddress.util.SwitchAddressUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A leader's community name on the workbench opens the address tabs; a picked project becomes the current address. */
@RunWith(AppRunner.class)
public class SwitchAddressTest {
    @Test
    public void pickedCommunityBecomesCurrent() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("lijun", "Lj654321");
        // r6, the regional director (a leader)
        app.row("rv_list", 2).tap("tv_button").tapText("确定").tap("tv_community_name");
        assertEquals(SwitchAddressActivity.class.getName(), app.describeTop());
        app.tapText("项目列表");
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("管理项目组", "翠苑小区", "锦绣花园")));

        app.row("recycler_view", 1);
        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
        assertEquals("锦绣花园", SwitchAddressUtils.INSTANCE.get().getAddressName());
        assertEquals("锦绣花园", ((TextView) app.byId("tv_community_name")).getText().toString());
    }

    @Test
    public void otherRolesStayInTheirCommunity() {
        // wangfang's 管家 role is no leader: the app reads its role's community, not a switched address
        AppDriver app = WorkbenchTestAccess.home();
        // shown from the first screen after the login, before any role switch
        assertEquals("翠苑小区", ((TextView) app.byId("tv_community_name")).getText().toString());
        app.tap("tv_community_name");
        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
        assertNull(SwitchAddressUtils.INSTANCE.get());
    }
}
