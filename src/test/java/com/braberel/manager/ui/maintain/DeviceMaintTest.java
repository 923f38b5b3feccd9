package com.braberel.manager.ui.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/**
 * Device maintenance on Wi-Fi (the offline data update starts without asking): today's devices and rooms from the
 * stand-in, a task opened with its maintenance items, and starting it refused without a scene photo; the elevator
 * maintenance list shows the elevators.
 */
@RunWith(AppRunner.class)
public class DeviceMaintTest {

    @Test
    public void taskOpensWithItsItemsAndNeedsAScenePhotoToStart() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345")
                .tap("tab_second_btn").tapText("运营管理").tapText("设备维保").waitFor(2000);
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.contains("消防喷淋主泵") && shown.contains("1号配电房")); // a device, a room (the second of each is below the edge)

        app.row("rv_maint", 0);
        assertEquals(MaintStartActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.contains("检查控制柜")));
        app.tapText("开始维保");
        assertEquals("请添加现场照片", app.lastToast());

        app.back().back().tapText("电梯维保").waitFor(2000);
        assertEquals(ElevatorMaintMainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("3号客梯") && app.texts().contains("共有2条未完成维保,请及时处理"));
    }
}
