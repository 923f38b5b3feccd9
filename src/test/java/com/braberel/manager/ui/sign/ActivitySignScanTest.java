package com.braberel.manager.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Community activities by scan: an unknown code refused with the stand-in's message, a participant's code opened
 * for sign-in, signed in, and the sign-in read back at the top of the activity sign-in list (tools code 3701005); a
 * standing class's participant signed off and listed with the sign-off mark.
 */
@RunWith(AppRunner.class)
public class ActivitySignScanTest {

    @Test
    public void scannedParticipantSignsInAndShowsInTheList() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("快捷操作").tapText("扫一扫").allow().scan("200000009");
        assertEquals(ActivieSignInActivity.class.getName(), app.describeTop());
        assertEquals("记录不存在", app.lastToast());

        app.back().waitFor(3000).scan("200000001");
        assertEquals(ActivieSignInActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("吴倩") && app.texts().contains("端午包粽子"));
        app.tapText("签到");
        assertEquals("签到成功", app.lastToast());
        // a participant of a standing class signed in this morning signs off
        app.waitFor(3000).scan("200000003");
        assertTrue(app.texts().toString(), app.texts().contains("冯雪") && app.texts().contains("签退"));
        app.tapText("签退");
        assertEquals("签退成功", app.lastToast());

        app.back().tapText("客户服务").tapText("活动签到");
        assertEquals(ActivityListActivity.class.getName(), app.describeTop());
        java.util.List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.indexOf("吴倩") >= 0 && texts.indexOf("吴倩") < texts.indexOf("冯雪"));
        assertEquals(texts.toString(), "签退", texts.get(texts.indexOf("冯雪") + 3));
    }
}
