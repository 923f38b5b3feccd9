package com.braberel.manager.ui.itemout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braberel.manager.testing.AppDriver;
import com.braberel.manager.testing.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Item release (tools code 3701022): the records from the stand-in; a search by goods; a register without a room is refused; the
 * owner's code (prefix 7) scanned on the home scan screen opens the record, and letting it pass is read back
 * in the list with the new release time.
 */
@RunWith(AppRunner.class)
public class ItemOutTest {

    @Test
    public void scannedGoodsArePassed() {
        AppDriver app = new AppDriver(RuntimeEnvironment.getApplication()).logIn("wangfang", "Abc12345");
        app.tap("tab_second_btn").tapText("客户服务").tapText("物品外出");
        assertEquals(ItemOutMainActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("2026-12-14 10:20:00"));

        app.tap("tool_right_img_btn").type("input_keyword", "冰箱");
        app.send("input_keyword");
        assertTrue(app.texts().contains("赵明"));
        assertFalse(app.texts().contains("陈明"));
        app.back();

        app.tapText("放行登记").tapText("提交");
        assertEquals("请选择房屋", app.lastToast());
        app.back().back().back();

        app.tap("tab_second_btn").tapText("快捷操作").tapText("扫一扫").allow().scan("700000001");
        assertEquals(ItemOutDetailForScanActivity.class.getName(), app.describeTop());
        assertTrue(app.texts().contains("旧沙发一套"));
        app.type("remarkView", "已核对").tap("submitButton");
        assertEquals("放行登记成功", app.lastToast());

        assertEquals(ItemOutMainActivity.class.getName(), app.describeTop());
        assertFalse(app.texts().contains("2026-12-14 10:20:00"));
    }
}
