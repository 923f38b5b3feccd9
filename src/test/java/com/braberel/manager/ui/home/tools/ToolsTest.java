/*
 * Checks that the tools tab shows a module category and that its search screen, opened from the
 * right button, finds a module by a typed keyword.
 */
package com.braberel.manager.ui.home.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.home.workbench.WorkbenchTestAccess;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The tools tab lists the modules by category; its search finds a module by name. */
@RunWith(AppRunner.class)
public class ToolsTest {
    @Test
    public void categoriesAndSearch() {
        AppDriver app = WorkbenchTestAccess.home().tap("tab_second_btn");
        assertTrue(app.texts().toString(), app.texts().contains("客户服务"));

        app.tap("iv_right_btn");
        assertEquals(ToolsSearchActivity.class.getName(), app.describeTop());
        app.type("et_input", "访客");
        // The search runs only once the keyword is sent from the field, not while it is being
        // typed.
        app.send("et_input");
        assertTrue(app.texts().toString(), app.texts().contains("访客预约"));
    }
}
