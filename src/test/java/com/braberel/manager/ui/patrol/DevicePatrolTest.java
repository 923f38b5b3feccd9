package com.braberel.manager.ui.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braberel.manager.R;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/**
 * Device patrol on Wi-Fi (the offline data update starts without asking): today's devices and rooms from the
 * stand-in, a device started by scanning its patrol code (another code is refused), its steps, and the feedback
 * refused without a remark.
 */
@RunWith(AppRunner.class)
public class DevicePatrolTest {

    @Test
    public void deviceStartedByItsCodeReachesTheFeedback() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("设备巡检").waitFor(2000);
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.contains("XG-001") && shown.contains("XGF-001")); // a device, a room (the second of each is below the edge)

        app.tap("tv_start_patrol").allow().scan("XG-002");
        assertEquals("二维码与巡检设备不匹配，请选择正确的二维码进行扫描", app.lastToast());
        app.waitFor(3000).tap("tv_start_patrol").scan("XG-001");
        assertEquals(PatrolExecuteTasksActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("1号生活水泵"));

        app.tapButton("completeButton").allow();
        assertEquals(PatrolFedbackActivity.class.getName(), app.describeTop());
        app.waitFor(3000).tap("tv_right_btn");
        assertEquals(app.top().getString(R.string.patrol_remark_hint), app.lastToast());
    }
}
