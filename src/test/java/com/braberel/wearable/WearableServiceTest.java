/*
 * Plays the watch side of the companion link over EventBus. fromWatch posts a WearableMessageEvent
 * as if the watch sent it, and onToWatch collects the message of each NotificationFeedbackEvent
 * the app sends back. The test registers this instance, fixes the phone's location, logs in with a
 * watch-linked account and resets the watch link, then sends list, detail, done and location
 * messages in that order. The done order's absence from the next list and the wristband report in
 * the backend server show that the messages reached the backend.
 */
package com.braberel.wearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;
import com.braberel.wearable.event.NotificationFeedbackEvent;
import com.braberel.wearable.event.WearableMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.BackendServer;

/** The watch companion of an account with a linked watch: the watch's order list, detail, complete and location. */
@RunWith(AppRunner.class)
public class WearableServiceTest {

    /**
     * Replies sent toward the watch; fromWatch clears it before each message, so what it returns
     * answers that message.
     */
    private final List<String> toWatch = new ArrayList<>();

    @Subscribe
    public void onToWatch(NotificationFeedbackEvent event) {
        toWatch.add(event.getMessage());
    }

    /** The completed order stays in the stand-in for the run; start it again from its data files. */
    @AfterClass
    public static void restoreBackend() {
        BackendServer.stop();
        BackendServer.start();
    }

    /**
     * Polls up to 30 times at 100 ms, about 3 s, and returns the last reply or an empty string if
     * none came; with an empty string, the contains checks that follow fail.
     */
    private String fromWatch(AppDriver app, String message) {
        toWatch.clear();
        EventBus.getDefault().post(new WearableMessageEvent(message));
        for (int i = 0; i < 30 && toWatch.isEmpty(); i++) {
            app.waitFor(100);
        }
        return toWatch.isEmpty() ? "" : toWatch.get(toWatch.size() - 1);
    }

    @Test
    public void watchOrdersReachTheBackend() {
        EventBus.getDefault().register(this);
        // This fixed phone location, latitude 30.28, is what the report stores as mobileLatitude,
        // while the watch's 30.27 becomes wristbandLatitude.
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.28);
        here.setLongitude(120.16);
        AMapLocationClient.setMockLocation(here);
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("zhaomin", "Zm123456")
                .tap("tv_submit") // the system notice this account is shown at home
                .tap("tab_fifth_btn").tap("cl_setting").tap("retry_wearable");
        assertEquals("已重置手表连接，请重启手表端绿智洁应用", app.lastToast());

        String list = fromWatch(app, "{\"cmd\":\"list\",\"data\":{\"page\":1}}");
        assertTrue(list, list.contains("1幢大堂地面清洁") && list.contains("地下车库B区垃圾清运"));
        String detail = fromWatch(app, "{\"cmd\":\"detail\",\"data\":{\"id\":\"501\"}}");
        assertTrue(detail, detail.contains("detail_result") && detail.contains("雨天地滑，铺防滑垫"));
        String done = fromWatch(app, "{\"cmd\":\"done\",\"data\":{\"id\":\"501\"}}");
        assertTrue(done, done.contains("done_result") && done.contains("true"));
        list = fromWatch(app, "{\"cmd\":\"list\",\"data\":{\"page\":1}}");
        assertTrue(list, !list.contains("1幢大堂地面清洁") && list.contains("地下车库B区垃圾清运"));

        fromWatch(app, "{\"cmd\":\"loc_result\",\"data\":{\"success\":true,\"data\":{\"lat\":30.27,\"lng\":120.15}}}");
        // fromWatch's return is ignored here, and the extra 500 ms passes before the
        // wristbandReports records are read, where exactly one report is expected.
        app.waitFor(500);
        List<Map<String, Object>> reports = BackendServer.records("wristbandReports");
        assertEquals(1, reports.size());
        assertEquals("30.27", reports.get(0).get("wristbandLatitude"));
        assertEquals("30.28", reports.get(0).get("mobileLatitude"));
        EventBus.getDefault().unregister(this);
    }
}
