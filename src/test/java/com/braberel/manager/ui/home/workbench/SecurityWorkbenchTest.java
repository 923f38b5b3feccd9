/*
 * Switches the signed-in user to a guard-leader role from the mine tab and checks that the
 * workbench then shows the on-duty count, which opens the list of people currently on duty.
 */
package com.braberel.manager.ui.home.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The workbench of a guard leader (role switched in 我的): on-duty, on-watch and patrol counts, each opening its people. */
@RunWith(AppRunner.class)
public class SecurityWorkbenchTest {

    @Test
    public void switchingToTheGuardLeaderShowsTheSecurityWorkbench() {
        // Mine tab, role switcher, pick the guard-leader role, then confirm both the button and
        // the dialog.
        AppDriver app = WorkbenchTest.home().tap("tab_fifth_btn").tap("view_right_click_area").tapText("保安班长-东门岗").tap("tv_button").tapText("确定");
        java.util.List<String> texts = app.texts();
        // The count is read as the text that directly follows its label in the order of the
        // driver's text list.
        assertEquals(texts.toString(), "2", texts.get(texts.indexOf("在岗人数") + 1));
        app.tap("cl_duty_info");
        assertEquals(CurrentDutyPeopleListActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("赵强", "东门岗")));
    }
}
