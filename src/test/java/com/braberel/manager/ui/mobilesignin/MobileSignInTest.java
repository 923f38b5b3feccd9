package com.braberel.manager.ui.mobilesignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.manager.ui.home.workbench.WorkbenchTestAccess;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Mobile sign-in: only a spot beacon of the backend's list enables the button; signing in shows in the day's timeline and records;
 * Bluetooth switched on while its prompt shows starts the scan. */
@RunWith(AppRunner.class)
public class MobileSignInTest {
    private static final String UUID = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825";

    @Test
    public void signInAtASpotInRange() {
        AppDriver app = WorkbenchTestAccess.home().tap("tab_second_btn").tapText("运营管理").tapText("移动签到")
                .tapText("开启蓝牙").bluetooth().allow();
        assertEquals(MobileSignInActivity.class.getName(), app.describeTop());

        // a beacon that is no sign-in spot leaves the button off
        app.beacon(UUID, 10, 9).waitFor(3000);
        assertEquals("不在打卡范围内", ((TextView) app.byId("deviceAvailableView")).getText().toString());
        assertFalse(app.byId("signInButton").isEnabled());

        app.beacon(UUID, 10, 1).waitFor(3000);
        assertEquals("翠苑小区东门岗亭", ((TextView) app.byId("deviceCodeView")).getText().toString());
        app.tap("signInButton");
        assertTrue(((TextView) app.byId("onDutyStatusView")).getText().toString().startsWith("上班打卡 "));
        assertEquals("下班打卡", ((TextView) app.byId("signInTitleView")).getText().toString());

        app.tapText("打卡记录");
        java.util.List<String> texts = app.texts();
        int today = texts.indexOf(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date()));
        assertTrue(texts.toString(), today >= 0 && texts.get(today + 1).startsWith("上班打卡 "));
        assertEquals("翠苑小区东门岗亭", texts.get(today + 2));
    }

    @Test
    public void spotHeardAfterAnotherBeaconInOneScanIsInRange() {
        AppDriver app = WorkbenchTestAccess.home().tap("tab_second_btn").tapText("运营管理").tapText("移动签到")
                .tapText("开启蓝牙").bluetooth().allow();
        app.beacon(UUID, 10, 9).beacon(UUID, 10, 1).waitFor(3000);
        assertEquals("翠苑小区东门岗亭", ((TextView) app.byId("deviceCodeView")).getText().toString());
        assertTrue(app.byId("signInButton").isEnabled());
    }

    @Test
    public void bluetoothSwitchedOnWhileItsPromptShowsStartsTheScan() {
        // switched on from the quick settings, not from the prompt's button
        AppDriver app = WorkbenchTestAccess.home().tap("tab_second_btn").tapText("运营管理").tapText("移动签到")
                .bluetooth().allow();
        app.beacon(UUID, 10, 1).waitFor(3000);
        assertEquals("翠苑小区东门岗亭", ((TextView) app.byId("deviceCodeView")).getText().toString());
    }
}
