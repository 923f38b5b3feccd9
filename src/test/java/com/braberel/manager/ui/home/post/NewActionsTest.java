/*
 * Opens the home centre button's quick actions and checks that the inner-report action is listed
 * and leads to the new service order screen.
 */
package com.braberel.manager.ui.home.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.home.workbench.WorkbenchTestAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The home centre button: the quick actions the user's modules allow, and one of them opened. */
@RunWith(AppRunner.class)
public class NewActionsTest {
    @Test
    public void innerReportOpensTheOrderPage() {
        AppDriver app = WorkbenchTestAccess.home().tap("tab_third_btn");
        // The label is read from the app's string resources, so the check follows whatever text
        // that resource holds.
        String inner = RuntimeEnvironment.getApplication().getString(R.string.home_post_new_report_inner);
        assertTrue(app.texts().toString(), app.texts().contains(inner));
        // Tapping the action by its label must make NewServiceOrderActivity the top screen.
        app.tapText(inner);
        assertEquals("com.braberel.manager.ui.order.NewServiceOrderActivity", app.describeTop());
    }
}
