package com.braberel.manager.ui.switchaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.home.workbench.WorkbenchTestAccess;
import com.braberel.manager.ui.switchaddress.util.SwitchAddressUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The community name on the workbench opens the address list; a picked community is kept as the current address. */
@RunWith(AppRunner.class)
public class SwitchAddressTest {
    @Test
    public void pickedCommunityBecomesCurrent() {
        AppDriver app = WorkbenchTestAccess.home().tap("tv_community_name");
        assertEquals(SwitchAddressActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("翠苑小区", "金桂花园")));

        app.row("recycler_view", 1);
        assertEquals("com.braberel.manager.ui.home.HomeActivity", app.describeTop());
        assertEquals("金桂花园", SwitchAddressUtils.INSTANCE.get().getAddressName());
    }
}
