/*
 * Opens owner management and taps segments of the tab strip by their title text. After each tap it
 * checks the selected index and which verification list fragment is visible. shownListType reads
 * the fragment manager for fragments carrying a type argument, and findTab searches the strip's
 * view tree for the text view to click.
 */
package com.braberel.manager.ui.owners.view.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.uitls.UIHelper;
import com.flyco.tablayout.SegmentTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Owner verification (tools code 3701012): a tap on a segment of the tab strip shows that tab's list. */
@RunWith(AppRunner.class)
public class OwnersManagementTabTest {

    @Test
    public void tappingATabShowsItsList() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        // The screen is opened through UIHelper.jump, not through the menus, and settle runs its
        // launch.
        UIHelper.jump(app.top(), OwnersManagementActivity.class);
        app.settle();
        assertEquals(OwnersManagementActivity.class.getName(), app.describeTop());
        SegmentTabLayout tabs = (SegmentTabLayout) app.byId("tabLayout");
        assertEquals(0, tabs.getCurrentTab());
        // Index 0 shows the list whose type argument is "2", and index 1 the one whose type is
        // "1".
        assertEquals("household list first", "2", shownListType(app));

        tapTab(tabs, app.top().getString(R.string.owners_need_wuye_verify));
        app.settle();
        assertEquals(1, tabs.getCurrentTab());
        assertEquals("property list", "1", shownListType(app));

        // Tapping the first segment again moves from index 1 back to 0, so switching is checked in
        // both directions.
        tapTab(tabs, app.top().getString(R.string.owners_need_huzhu_verify));
        app.settle();
        assertEquals(0, tabs.getCurrentTab());
        assertEquals("2", shownListType(app));
    }

    /** The type of the one verification list the user sees; every other list is hidden. */
    private static String shownListType(AppDriver app) {
        String shown = null;
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            // Fragments with no arguments or no type key are not verification lists and are passed
            // over.
            if (f.getArguments() == null || !f.getArguments().containsKey("type")) {
                continue;
            }
            // A fragment that is not hidden must also have its view shown, and a hidden one must
            // not, so the fragment state and the view state agree.
            if (!f.isHidden()) {
                assertTrue(f.getView().isShown());
                // A second visible list fails here, because shown is already set by the first one
                // found.
                assertEquals("one list at a time", null, shown);
                shown = f.getArguments().getString("type");
            } else {
                assertFalse(f.getView().isShown());
            }
        }
        // Returns null when every list is hidden.
        return shown;
    }

    /** Taps the segment whose title (name and count) starts with the name. */
    private static void tapTab(SegmentTabLayout tabs, String name) {
        View tab = findTab(tabs, name);
        if (tab == null) {
            throw new IllegalArgumentException("no tab " + name);
        }
        tab.performClick();
    }

    /**
     * Searches depth first, trying the view itself before each child in order, and returns the
     * first TextView whose text starts with the name. startsWith lets a title that has a count
     * such as (1) after the name still match.
     */
    private static View findTab(View v, String name) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(name)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findTab(((ViewGroup) v).getChildAt(i), name);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
