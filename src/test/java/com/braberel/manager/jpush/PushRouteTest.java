package com.braberel.manager.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.ui.notification.bean.NoticeItemBean;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** A tapped push notification reaches the app's declared push service and opens its screen. */
@RunWith(AppRunner.class)
public class PushRouteTest {

    private static NotificationMessage notice(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = 7;
        message.notificationTitle = "公告";
        message.notificationExtras = extras;
        return message;
    }

    private static boolean tap(AppDriver app, String extras) {
        boolean delivered = JPushInterface.deliverNotificationOpened(RuntimeEnvironment.getApplication(), notice(extras));
        app.settle();
        return delivered;
    }

    @Test
    public void noticePushOpensTheNoticeWhenSignedIn() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");

        assertTrue(tap(app, "{\"type\":\"5\",\"noticeId\":1,\"noticeScope\":1}"));

        assertEquals("com.braberel.manager.ui.notification.NoticeDetailActivity", app.describeTop());
        NoticeItemBean opened = (NoticeItemBean) app.top().getIntent().getSerializableExtra("noticedetail_bean");
        assertEquals(1, opened.getNoticeId());
        assertEquals(1, opened.getNoticeScope());
    }

    @Test
    public void pushTappedWhenSignedOutGoesToLogin() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).launch();

        assertTrue(tap(app, "{\"type\":\"5\",\"noticeId\":1,\"noticeScope\":1}"));

        assertEquals("com.braberel.manager.ui.login.LoginActivity", app.describeTop());
    }
}
