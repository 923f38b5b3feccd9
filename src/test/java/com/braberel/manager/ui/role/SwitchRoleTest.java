/*
 * Checks role choice for a user who has no current role, through two visits to the role list.
 * Login goes straight to the role list, and picking a row and confirming lands on home. The mine
 * tab opens the same list again for a switch. After each choice the stored org id is read, which
 * ties row 1 to c2 and row 0 to c1.
 */
package com.braberel.manager.ui.role;

import static org.junit.Assert.assertEquals;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A user with no current role chooses one before home, and later switches role from the mine tab. */
@RunWith(AppRunner.class)
public class SwitchRoleTest {
    /**
     * Screens are compared by class name as plain strings.
     */
    private static final String ROLES = "com.braberel.manager.ui.role.SwitchRoleListActivity";
    private static final String HOME = "com.braberel.manager.ui.home.HomeActivity";

    @Test
    public void chooseRoleAtLoginThenSwitchFromMine() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("lijun", "Lj654321");
        assertEquals(ROLES, app.describeTop());

        app.row("rv_list", 1).tap("tv_button").tapText("确定");
        assertEquals(HOME, app.describeTop());
        // Row 1 of the list stores org id c2.
        assertEquals("c2", LMManagerSharePref.getOrgId());

        app.tap("tab_fifth_btn").tap("view_right_click_area");
        assertEquals(ROLES, app.describeTop());
        app.row("rv_list", 0).tap("tv_button").tapText("确定");
        assertEquals(HOME, app.describeTop());
        // Switching to row 0 overwrites the stored id with c1.
        assertEquals("c1", LMManagerSharePref.getOrgId());
    }
}
