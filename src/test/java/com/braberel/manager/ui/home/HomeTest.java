/*
 * Checks the home screen after login: which fragment each bottom tab shows, which tab label is
 * tinted, and that the address from locatedAt is stored as the nearest location. A second test
 * recreates the activity while the tools tab is showing and expects only the workbench to be
 * visible.
 */
package com.braberel.manager.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.home.data.DataFragment;
import com.braberel.manager.ui.home.mine.MineFragment;
import com.braberel.manager.ui.home.tools.ToolsFragment;
import com.braberel.manager.ui.home.workbench.WorkbenchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The home screen after login: its tabs show their fragments, and the location set on the AMap stand-in reaches the app. */
@RunWith(AppRunner.class)
public class HomeTest {
    @Test
    public void tabsShowTheirFragmentsAndLocationIsKept() {
        // locatedAt must come before logIn, because the home screen reads the location as it
        // starts.
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).locatedAt("浙江省杭州市翠苑小区").logIn("wangfang", "Abc12345");
        HomeActivity home = (HomeActivity) app.top();
        assertTrue(home.getCurrentFragment() instanceof WorkbenchFragment);
        // The address ends up in shared preferences, not only on screen.
        assertEquals("浙江省杭州市翠苑小区", LMManagerSharePref.getNearestLocation());

        app.tap("tab_second_btn");
        assertTrue(home.getCurrentFragment() instanceof ToolsFragment);
        app.tap("tab_fourth_btn");
        assertTrue(home.getCurrentFragment() instanceof DataFragment);
        app.tap("tab_fifth_btn");
        assertTrue(home.getCurrentFragment() instanceof MineFragment);
        assertTrue(app.texts().contains("王芳"));
        // the bar marks 我的, not 工作台
        int blue = RuntimeEnvironment.getApplication().getColor(com.braberel.manager.R.color.main_tint_blue);
        TextView mine = (TextView) app.byId("tab_fifth_txt");
        assertEquals("我的", mine.getText().toString());
        assertEquals(blue, mine.getCurrentTextColor());
        // Only one label is tinted at a time, so the workbench label loses the blue once 我的 is
        // chosen.
        assertTrue(blue != ((TextView) app.byText("工作台")).getCurrentTextColor());
        app.tap("tab_first_btn");
        assertEquals(blue, ((TextView) app.byId("tab_first_txt")).getCurrentTextColor());
        // isVisible also catches a fragment that is current but still hidden behind another.
        assertTrue(home.getCurrentFragment() instanceof WorkbenchFragment && home.getCurrentFragment().isVisible());
    }

    @Test
    public void recreatedHomeShowsTheWorkbenchAlone() throws Exception {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn");
        // the screen is made anew (a rotation) while the tools tab shows
        app.topController().recreate();
        app.settle();
        HomeActivity home = (HomeActivity) app.top();
        // After recreation, the workbench is shown again even though the tools tab was selected
        // before.
        assertTrue(home.getCurrentFragment() instanceof WorkbenchFragment && home.getCurrentFragment().isVisible());
        // Fragments restored by the fragment manager must not stay visible beside the current one,
        // which would show two tabs on top of each other.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            assertTrue(f.toString(), f == home.getCurrentFragment() || !f.isVisible());
        }
    }
}
