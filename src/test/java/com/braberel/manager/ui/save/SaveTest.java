package com.braberel.manager.ui.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Deposits (tools code 3701006): a new deposit with a room, its owner and a photo joins the list from the
 * stand-in, and an owner's pickup on a deposit's detail marks it received; a deposit opened by its scanned code
 * (prefix 3) is picked up by another person, whose phone the detail then shows.
 */
@RunWith(AppRunner.class)
public class SaveTest {

    @Test
    public void addADepositThenTheOwnerPicksUpAnother() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("擦玻璃洗地消杀");
        assertEquals(SaveListActivity.class.getName(), app.describeTop());
        assertEquals(4, ((ListView) app.byId("listview")).getAdapter().getCount());

        app.tap("iv_right_btn").tapText("提交");
        assertEquals("请选择房号信息", app.lastToast()); // the app shows one toast per 3 s
        app.waitFor(3000).tap("select_saver_address").row("room_list", 0).row("room_list", 0).row("single_select_item", 0);
        app.type("edit_address", "物业服务中心").type("memo_edit", "快递纸箱一个");
        app.putPicture("box.jpg");
        app.tap("camare_img1").allow().tapText("box.jpg").tapText("完成").tapText("提交");
        assertEquals("提交成功", app.lastToast());
        assertEquals(SaveListActivity.class.getName(), app.describeTop());
        assertEquals(5, ((ListView) app.byId("listview")).getAdapter().getCount());

        app.row("listview", 1).tap("tv_right_btn");
        assertEquals(DepositDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("已领取"));
        assertTrue(app.texts().contains("钥匙一串，交给保洁阿姨"));

        // a deposit's code scanned on the home scan screen; another person picks it up
        app.back().back().tapText("快捷操作").tapText("扫一扫").scan("300000002"); // the camera is allowed already (photo)
        assertEquals(DepositDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("刘秀英") && app.texts().contains("待领取"));
        app.tapText("他人代领").type("et_name", "王强").type("et_phone", "13911112222").tap("button_submit");
        assertEquals(DepositDetailActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().toString(), app.texts().contains("已领取") && app.texts().contains("13911112222"));
    }
}
